/*
 * Immutable pair of an orientation value and a system UI value, equal when both ints match.
 */
package app.ui;

public final class PlayerWindowState {
    public final int orientation;
    /**
     * Stored as given; no flag checks are made here.
     */
    public final int systemUi;

    public PlayerWindowState(int orientation, int systemUi) {
        this.orientation = orientation;
        this.systemUi = systemUi;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerWindowState)) {
            return false;
        }
        PlayerWindowState other = (PlayerWindowState) obj;
        if (this.orientation != other.orientation) {
            return false;
        }
        return this.systemUi == other.systemUi;
    }

    public final int hashCode() {
        // For example, orientation 1 with systemUi 4 hashes to 35; distinct pairs can collide,
        // such as (0, 31) and (1, 0), which both give 31.
        return (this.orientation * 31) + this.systemUi;
    }

    public final String toString() {
        int orientation = this.orientation;
        int systemUi = this.systemUi;
        StringBuilder sb = new StringBuilder("PlayerWindowState(orientation=");
        sb.append(orientation);
        sb.append(", systemUi=");
        sb.append(systemUi);
        sb.append(")");
        return sb.toString();
    }
}
