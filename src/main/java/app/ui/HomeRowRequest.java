/*
 * Immutable triple of a row title, request path and cache key, with value equality over all three
 * fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRowRequest {
    public final String title;
    public final String path;
    /**
     * Kept apart from path, so two requests can share a path but still differ by cache key, and
     * such requests are not equal.
     */
    public final String cacheKey;
    public HomeRowRequest(String title, String path, String cacheKey) {
        this.title = title;
        this.path = path;
        this.cacheKey = cacheKey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeRowRequest)) {
            return false;
        }
        HomeRowRequest request = (HomeRowRequest) obj;
        if (!Intrinsics.areEqual(this.title, request.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, request.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheKey, request.cacheKey)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is (title*31 + path)*31 + cacheKey; every field must be non-null or this throws.
        return this.cacheKey.hashCode() + ((this.title.hashCode() * 31) + this.path.hashCode()) * 31;
    }

    public final String toString() {
        String title = this.title;
        String path = this.path;
        String cacheKey = this.cacheKey;
        // Prints each field as name=value inside HomeRowRequest(...).
        StringBuilder sb = new StringBuilder("HomeRowRequest(title=");
        sb.append(title);
        sb.append(", path=");
        sb.append(path);
        sb.append(", cacheKey=");
        return sb.append(cacheKey).append(")").toString();
    }
}
