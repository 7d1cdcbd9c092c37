/*
 * Immutable value for one episode of a season, as SeasonEpisodesLoader builds it, compared by
 * number, name, overview and still image path.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeItem {
    public final String overview;
    public final int number;
    public final String name;
    /**
     * Still image path taken from still_path, or empty when that key is absent.
     */
    public final String still;
    /**
     * Takes name, overview and still before number, unlike the field order.
     */
    public EpisodeItem(String name, String overview, String still, int number) {
        this.number = number;
        this.name = name;
        this.overview = overview;
        this.still = still;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeItem)) {
            return false;
        }
        EpisodeItem other = (EpisodeItem) obj;
        if (this.number != other.number) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overview, other.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.still, other.still)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is ((number*31 + name)*31 + overview)*31 + still; all three strings must be
        // non-null or this throws.
        return this.still.hashCode() + ((((this.number * 31) + this.name.hashCode()) * 31) + this.overview.hashCode()) * 31;
    }

    public final String toString() {
        return "EpisodeItem(number=" + this.number + ", name=" + this.name + ", overview=" + this.overview + ", still=" + this.still + ")";
    }
}
