/*
 * Immutable value for one cast credit, compared by id, name, character and profile path together.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CastMember {
    public final String name;
    public final String character;
    public final String profilePath;
    public final int castId;
    /**
     * Argument order differs from field order: name, character, profilePath, then castId.
     */
    public CastMember(String name, String character, String profilePath, int castId) {
        this.castId = castId;
        this.name = name;
        this.character = character;
        this.profilePath = profilePath;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastMember)) {
            return false;
        }
        CastMember other = (CastMember) obj;
        if (this.castId != other.castId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.character, other.character)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePath, other.profilePath)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.castId;
        // Hash is ((castId*31 + name)*31 + character)*31 + profilePath, over the same fields
        // equals checks; profilePath may be null here, but a null name or character throws.
        return java.util.Objects.hashCode(this.profilePath) + ((((iHashCode * 31) + this.name.hashCode()) * 31) + this.character.hashCode()) * 31;
    }

    public final String toString() {
        // Prints castId under the label id and profilePath under the label profile.
        return "CastMember(id=" + this.castId + ", name=" + this.name + ", character=" + this.character + ", profile=" + this.profilePath + ")";
    }
}
