package app.ui;

/**
 * One cast credit. All four fields take part in equality.
 */
public final class CastMember {
    public final String name;
    public final String character;
    public final String profilePath;
    public final int castId;
    public CastMember(String name, String character, String profilePath, int castId) {
        this.castId = castId;
        this.name = name;
        this.character = character;
        this.profilePath = profilePath;
    }

    /**
     * Entries with the same castId but different text are not equal.
     */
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
        if (!util.Checks.equal(this.name, other.name)) {
            return false;
        }
        if (!util.Checks.equal(this.character, other.character)) {
            return false;
        }
        if (!util.Checks.equal(this.profilePath, other.profilePath)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Covers the same fields that equals compares, so equal members hash alike.
        int iHashCode = this.castId;
        return this.profilePath.hashCode() + androidx.compose.animation.a.f(this.character, androidx.compose.animation.a.f(this.name, iHashCode * 31, 31), 31);
    }

    public final String toString() {
        return "CastMember(id=" + this.castId + ", name=" + this.name + ", character=" + this.character + ", profile=" + this.profilePath + ")";
    }
}
