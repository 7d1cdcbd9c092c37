/*
 * Undoes a fullscreen WebView player when its DisposableEffect leaves composition. dispose first
 * has the chrome client leave fullscreen, then stops, blanks, detaches and destroys the WebView in
 * webViewState and clears that state. Last, it restores window insets handling, system bars, UI
 * flags and orientation from previousState.
 */
package app.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class WebViewDisposable(
    private val onDispose: WebViewCallback,
    private val activity: Activity?,
    private val previousState: OrientationState?,
    private val webViewState: MutableState<WebView?>,
) : DisposableEffectResult {
    override fun dispose() {
        onDispose()
        webViewState.value?.let { webView ->
            try {
                webView.stopLoading()
                // Any exception in this teardown is swallowed, so the state is still cleared and
                // the window still restored.
                webView.loadUrl("about:blank")
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
            } catch (_: Exception) {
            }
        }
        webViewState.value = null
        // Restore system bars, UI flags and orientation
        activity?.let { currentActivity ->
            val decorView = currentActivity.window.decorView
            WindowCompat.setDecorFitsSystemWindows(currentActivity.window, true)
            WindowInsetsControllerCompat(currentActivity.window, decorView).show(WindowInsetsCompat.Type.systemBars())
            decorView.systemUiVisibility = previousState?.systemUi ?: 0
            // Without a saved state, the UI flags reset to 0 and the orientation falls back to
            // portrait.
            currentActivity.requestedOrientation = previousState?.orientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}

/** What the player's teardown calls first: the chrome client, whose call leaves a page's fullscreen. */
typealias WebViewCallback = FullscreenChromeClient

/**
 * Makes the onDispose() call in dispose run exitFullscreen.
 */
operator fun FullscreenChromeClient.invoke() = exitFullscreen()
