/*
 * Immutable value for one watch provider, holding its id, display name and logo path, equal when
 * all three match.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class WatchProvider {
    public final int providerId;
    public final String providerName;
    /**
     * Logo path string stored as given; no URL is built here.
     */
    public final String logo;
    /**
     * Takes name and logo before the id, unlike the field order.
     */
    public WatchProvider(String providerName, String logo, int providerId) {
        this.providerId = providerId;
        this.providerName = providerName;
        this.logo = logo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchProvider)) {
            return false;
        }
        WatchProvider watchProvider = (WatchProvider) obj;
        if (this.providerId != watchProvider.providerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providerName, watchProvider.providerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, watchProvider.logo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.providerId;
        // Hash is (providerId*31 + providerName)*31 + logo; both strings must be non-null or this
        // throws.
        return this.logo.hashCode() + ((iHashCode * 31) + this.providerName.hashCode()) * 31;
    }

    public final String toString() {
        // Prints providerId under the label id and providerName under the label name.
        int id = this.providerId;
        String name = this.providerName;
        String logo = this.logo;
        StringBuilder sb = new StringBuilder("WatchProvider(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", logo=");
        return sb.append(logo).append(")").toString();
    }
}
