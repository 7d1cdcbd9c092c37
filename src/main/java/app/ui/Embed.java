/*
 * Immutable value describing one playable embed: a caller supplies only the URL, and the
 * constructor fixes the label and provider id, so two Embeds built here differ only by URL.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class Embed {
    public final String label;
    public final String url;
    public final String providerId;

    public Embed(String url) {
        super();
        // A null url fails here with the Kotlin null-parameter exception before any field is set.
        Intrinsics.checkNotNullParameter(url, "url");
        this.label = "Player";
        this.url = url;
        this.providerId = "videasy";
    }

    @Override public final boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Embed)) return false; Embed x = (Embed) o;
        boolean labelsEqual = Intrinsics.areEqual(label, x.label); if (!labelsEqual) { return false; }
        boolean urlsEqual = Intrinsics.areEqual(url, x.url); if (!urlsEqual) { return false; }
        boolean providersEqual = Intrinsics.areEqual(providerId, x.providerId); if (!providersEqual) { return false; }
        return true; }
    /**
     * Combines the three fields in declaration order with the usual multiplier 31, which agrees
     * with equals comparing all three.
     */
    @Override public final int hashCode() { int hashCode = label.hashCode(); int urlHash = ((hashCode * 31) + url.hashCode()) * 31;
        hashCode = providerId.hashCode(); return hashCode + urlHash; }
    @Override public final String toString() { return new StringBuilder("Embed(label=").append(label).append(", url=").append(url).append(", providerId=").append(providerId).append(")").toString(); }
}
