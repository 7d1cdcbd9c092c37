/*
 * Filters what a WebView loads and where it may navigate, using ComposeScreens.isAdUrl as the one
 * test for both resource requests and link clicks. After each finished page it also posts three
 * delayed FullscreenInjector runs.
 */
package app.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import kotlin.jvm.internal.Intrinsics;

public final class AdBlockWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The three runnables are posted at 500, 1400 and 2800 ms after the page finishes, each
        // with its own index, 0, 1 or 2.
        view.postDelayed(new FullscreenInjector(view, 0), 500L);
        view.postDelayed(new FullscreenInjector(view, 1), 1400L);
        view.postDelayed(new FullscreenInjector(view, 2), 2800L);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri url = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
        if (ComposeScreens.isAdUrl(url)) {
            // A zero-byte text/plain body stands in for the matched request; returning null below
            // lets the WebView fetch the resource itself.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String scheme = request.getUrl().getScheme();
        if (scheme == null) {
            // Returning true cancels the navigation, so a URL with no scheme, or with a scheme
            // other than http or https, is never opened.
            return true;
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return true;
        }
        Uri url = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
        // An http or https link is blocked only when isAdUrl matches it.
        return ComposeScreens.isAdUrl(url);
    }
}
