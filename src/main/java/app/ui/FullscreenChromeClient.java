/*
 * Moves a WebView's fullscreen video view into the activity window and back. When the page asks
 * for fullscreen, onShowCustomView attaches the supplied view to the window's decor view, records
 * it with its callback, and reports true to the listener. exitFullscreen, reached from
 * onHideCustomView or a direct call, detaches the view, tells the page it is hidden and reports
 * false. The customView field marks whether fullscreen is active, and both paths refresh system UI
 * through AppComposables afterwards. The client also refuses new windows and grants only
 * protected-media permission.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

public final class FullscreenChromeClient extends WebChromeClient {
    public final Activity activity;
    /**
     * Receives true on entering fullscreen and false on leaving it.
     */
    public final Function1<Boolean, Unit> listener;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public FullscreenChromeClient(Activity act, Function1<Boolean, Unit> listener) {
        this.activity = act;
        this.listener = listener;
    }

    /**
     * Returns true only if a custom view was showing, so a caller can tell whether anything was
     * closed.
     */
    public final boolean exitFullscreen() {
        View currentView = this.customView;
        if (currentView == null) {
            return false;
        }
        // Both fields are cleared before any callback runs, so a re-entrant call during
        // onCustomViewHidden finds no view, returns false and does not notify the listener a
        // second time.
        this.customView = null;
        WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
        this.customViewCallback = null;
        // Failures while detaching are swallowed so that the page callback and the listener below
        // still run and the state stays reset.
        try {
            ViewParent parent = currentView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(currentView);
            }
        } catch (Exception unused) {
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        this.listener.invoke(Boolean.FALSE);
        AppComposables.updateSystemUi(this.activity);
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false declines to open a new window for the page.
        return false;
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        exitFullscreen();
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        if (permissionRequest != null) {
            String[] requested = permissionRequest.getResources();
            List<String> granted = new ArrayList<>();
            if (requested != null) {
                // Only the protected-media resource is kept: for a request for video capture plus
                // protected media, only protected media is granted and the capture entry is left
                // out.
                for (String resource : requested) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        granted.add(resource);
                    }
                }
            }
            // A request with nothing allowed, including one with no resources, is denied outright.
            if (granted.isEmpty()) {
                permissionRequest.deny();
            } else {
                permissionRequest.grant(granted.toArray(new String[0]));
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second request while a view is showing is refused by signalling hidden at once, so at
        // most one custom view is attached.
        if (this.customView != null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            return;
        }
        Activity activity = this.activity;
        if (activity == null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            return;
        }
        if (view == null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            return;
        }
        // Stored before attaching so that exitFullscreen can later find and remove this exact
        // view.
        this.customView = view;
        this.customViewCallback = customViewCallback;
        view.setBackgroundColor(Color.BLACK);
        view.setSystemUiVisibility(5894);
        ViewGroup viewGroup = null;
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            viewGroup = (ViewGroup) decorView;
        }
        if (viewGroup != null) {
            // Added after the decor view's existing children at full size so it covers the rest of
            // the window; if the decor view is not a ViewGroup, nothing is attached, but the state
            // and listener still change.
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.listener.invoke(Boolean.TRUE);
        AppComposables.updateSystemUi(activity);
    }
}
