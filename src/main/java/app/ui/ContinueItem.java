/*
 * Immutable record of where playback of a HeroItem stopped: season, episode, position, duration
 * and update time, plus a string key for the episode. Equality and hashing cover every field
 * except key, which is built only from the media's type and id together with the season and
 * episode.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ContinueItem {
    public final HeroItem media;
    public final int season;
    public final int episode;
    public final long progressMs;
    public final long durationMs;
    public final long updatedAt;
    public final String key;

    /**
     * Bit flags choose defaults. Bit 2 forces season to 0, bit 4 forces episode to 0, and bit 32
     * stamps updatedAt with the current time, which is otherwise 0; progress and duration are
     * always 0. For example, mask 36 keeps season, zeroes episode and sets updatedAt to now.
     */
    public ContinueItem(HeroItem media, int season, int episode, int mask) {
        this(media, (mask & 2) != 0 ? 0 : season, (mask & 4) != 0 ? 0 : episode, 0L, 0L, (mask & 32) != 0 ? System.currentTimeMillis() : 0L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueItem)) {
            return false;
        }
        ContinueItem continueItem = (ContinueItem) obj;
        if (!Intrinsics.areEqual(this.media, continueItem.media)) {
            return false;
        }
        if (this.season != continueItem.season) {
            return false;
        }
        if (this.episode != continueItem.episode) {
            return false;
        }
        if (this.progressMs != continueItem.progressMs) {
            return false;
        }
        if (this.durationMs != continueItem.durationMs) {
            return false;
        }
        return this.updatedAt == continueItem.updatedAt;
    }

    public final int hashCode() {
        int i = (((this.media.hashCode() * 31) + this.season) * 31) + this.episode;
        long j = this.progressMs;
        // Each long is folded to an int by xoring its high and low halves.
        int i2 = (i * 31) + ((int) (j ^ (j >>> 32)));
        long j2 = this.durationMs;
        int i3 = (i2 * 31) + ((int) (j2 ^ (j2 >>> 32)));
        long j3 = this.updatedAt;
        return (i3 * 31) + ((int) (j3 ^ (j3 >>> 32)));
    }

    public final String toString() {
        return "ContinueItem(media=" + this.media + ", season=" + this.season + ", episode=" + this.episode + ", progressMs=" + this.progressMs + ", durationMs=" + this.durationMs + ", updatedAt=" + this.updatedAt + ")";
    }

    public ContinueItem(HeroItem heroItem, int season, int episode, long progressMs, long durationMs, long updatedAt) {
        Intrinsics.checkNotNullParameter(heroItem, "media");
        this.media = heroItem;
        this.season = season;
        this.episode = episode;
        this.progressMs = progressMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
        // For example, mediaType "tv", mediaId 1399, season 2 and episode 5 give "tv:1399:2:5".
        this.key = heroItem.mediaType + ":" + heroItem.mediaId + ":" + season + ":" + episode;
    }
}
