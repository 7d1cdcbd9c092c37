package app.ui;

import support.Checks;

/**
 * label and providerId are fixed by the constructor, so two instances can differ only by url.
 */
public final class Embed extends EmbedBase {
    public final String label;
    public final String url;
    public final String providerId;

    public Embed(String url) {
        super();
        // Only url is checked. label and providerId are constants.
        Checks.checkNotNullParameter(url, "url");
        this.label = "Player";
        this.url = url;
        this.providerId = "videasy";
    }

    @Override public final boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Embed)) return false; Embed x = (Embed) o;
        boolean labelsEqual = Checks.areEqual(label, x.label); if (!labelsEqual) { return false; }
        boolean urlsEqual = Checks.areEqual(url, x.url); if (!urlsEqual) { return false; }
        boolean providersEqual = Checks.areEqual(providerId, x.providerId); if (!providersEqual) { return false; }
        return true; }
    /**
     * Hashes the same three fields that equals compares.
     */
    @Override public final int hashCode() { int hashCode = label.hashCode(); int urlHash = androidx.compose.animation.a.f(url, hashCode * 31, 31);
        hashCode = providerId.hashCode(); return hashCode + urlHash; }
    @Override public final String toString() { return androidx.compose.material3.b_2.o(new StringBuilder("Embed(label=").append(label).append(", url=").append(url).append(", providerId="), providerId, ")"); }
}
