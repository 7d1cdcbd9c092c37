/*
 * Immutable value holding one media entry: an integer id plus seven strings for type, title, image
 * paths, overview, rating and year. equals and hashCode use all eight fields, so two items with
 * the same id but differing text count as distinct.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class HeroItem {
    public final int mediaId;
    public final String mediaType;
    public final String title;
    public final String posterPath;
    public final String backdropPath;
    public final String overview;
    /**
     * Rating and year are strings, so comparisons here are textual: "7.0" and "7" are not equal.
     */
    public final String voteAverage;
    public final String releaseYear;

    public HeroItem(int mediaId, String mediaType, String title, String posterPath, String backdropPath, String overview, String voteAverage, String releaseYear) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.title = title;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.overview = overview;
        this.voteAverage = voteAverage;
        this.releaseYear = releaseYear;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeroItem)) {
            return false;
        }
        HeroItem w = (HeroItem) o;
        int mediaId = w.mediaId;
        if (this.mediaId != mediaId) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaType, w.mediaType)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, w.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(posterPath, w.posterPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(backdropPath, w.backdropPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(overview, w.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(voteAverage, w.voteAverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(releaseYear, w.releaseYear)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = mediaId * 31;
        int hash1 = (result + mediaType.hashCode()) * 31;
        int hash2 = (hash1 + title.hashCode()) * 31;
        int hash3 = (hash2 + posterPath.hashCode()) * 31;
        int hash4 = (hash3 + backdropPath.hashCode()) * 31;
        int hash5 = (hash4 + overview.hashCode()) * 31;
        int hash6 = (hash5 + voteAverage.hashCode()) * 31;
        return releaseYear.hashCode() + hash6;
    }

    @Override
    public final String toString() {
        // Printed output begins with MediaItem( and uses short labels such as poster and vote, so
        // search logs by those.
        return "MediaItem(id=" + mediaId + ", type=" + mediaType + ", title=" + title + ", poster=" + posterPath + ", backdrop=" + backdropPath + ", overview=" + overview + ", vote=" + voteAverage + ", year=" + releaseYear + ")";
    }
}
