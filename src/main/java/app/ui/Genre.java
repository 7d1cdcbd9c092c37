/*
 * Immutable pair of a genre id and name, with value equality over both.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class Genre {
    public final int genreId;
    public final String genreName;
    public Genre(int genreId, String genreName) {
        this.genreId = genreId;
        this.genreName = genreName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Genre)) {
            return false;
        }
        Genre genre = (Genre) obj;
        if (this.genreId != genre.genreId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genreName, genre.genreName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is genreId*31 + the genreName hash; for example, id 28 contributes 868. genreName
        // must be non-null.
        return this.genreName.hashCode() + (this.genreId * 31);
    }

    public final String toString() {
        // Labels genreId as id and genreName as name.
        return "Genre(id=" + this.genreId + ", name=" + this.genreName + ")";
    }
}
