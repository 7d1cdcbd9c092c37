/*
 * Plays titles from MainActivity and checks the player's web view: the URL it loads, the
 * continue-watching entry saved on play, the full-screen hand-off and the orientation, and how
 * back, Close and Watched close it. webViews walks the view tree from the decor view, and
 * loadedUrl reads the last URL the Robolectric shadow recorded for the single web view. The last
 * two tests replace the activity's content with just the player composables to check route
 * changes.
 */
package com.zedorbit

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AdBlockWebViewClient
import app.ui.AppComposables
import app.ui.EmbedPlayer
import app.ui.FullscreenChromeClient
import app.ui.PlayerRoute
import app.ui.PlayerScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Play and the player's web view, from MainActivity. */
@RunWith(AndroidJUnit4::class)
class PlayerTest : MainActivityTest() {
    /**
     * The expected embed URLs; a show adds /season/episode and a longer set of flags after the id.
     */
    companion object {
        const val MOVIE_URL =
            "https://player.videasy.net/movie/101?autoplay=true&autoPlay=true&start=true&overlay=true&color=20F2D1"
        const val EPISODE_FLAGS =
            "?autoplay=true&autoPlay=true&start=true&nextEpisode=true&episodeSelector=true&autoplayNextEpisode=true&overlay=true&color=20F2D1"
    }

    /**
     * Recurses through each ViewGroup's children, so web views nested at any depth are found.
     */
    private fun webViews(view: View = rule.activity.window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives null when there is no web view or more than one.
     */
    private fun loadedUrl(): String? = webViews().singleOrNull()?.let { shadowOf(it).lastLoadedUrl }

    /**
     * Reduces each saved entry to its id, season and episode for easy comparison.
     */
    private fun savedEntries() =
        AppComposables.loadContinueWatching(rule.activity).map { listOf(it.media.mediaId, it.season, it.episode) }

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Waiting for idle lets the back press recompose before the next assertion.
        rule.waitForIdle()
    }

    private fun openDetail(title: String) {
        waitForText(title)
        rule.onAllNodesWithText(title)[0].performClick()
        // The "List" button marks that the detail screen is showing.
        waitForText("List")
    }

    private fun watchMovie() {
        openDetail("Starfall Protocol")
        // The button can be below the fold, so it is scrolled into view first.
        rule.onNodeWithText("Watch").performScrollTo().performClick()
        waitForText("Close")
    }

    @Test
    fun watchMovieSavesEntryAndWatchedRemovesIt() {
        watchMovie()
        assertEquals(MOVIE_URL, loadedUrl())
        // A movie is saved with season and episode 0.
        assertEquals(listOf(listOf(101, 0, 0)), savedEntries())
        // Watched removes the entry and closes the player, back to the detail screen.
        rule.onNodeWithText("Watched").performClick()
        rule.waitForIdle()
        assertEquals(emptyList<Any>(), savedEntries())
        rule.onNodeWithText("Close").assertDoesNotExist()
        rule.onNodeWithText("Starfall Protocol").assertExists()
    }

    @Test
    fun showPlaysFirstEpisodeAndTappedEpisode() {
        rule.onNodeWithText("TV").performClick()
        openDetail("Stargazers")
        rule.onNodeWithText("Watch S1 E1").performScrollTo().performClick()
        waitForText("Close")
        assertEquals("https://player.videasy.net/tv/201/1/1$EPISODE_FLAGS", loadedUrl())
        assertEquals(listOf(listOf(201, 1, 1)), savedEntries())
        // Back closes the player and returns to the show's detail, where the episode list is.
        back()
        rule.onNodeWithText("Close").assertDoesNotExist()
        waitForText("E2: Crossroads")
        rule.onNodeWithText("E2: Crossroads").performScrollTo().performClick()
        waitForText("Close")
        assertEquals("https://player.videasy.net/tv/201/1/2$EPISODE_FLAGS", loadedUrl())
        rule.onNodeWithText("Close").performClick()
        rule.waitForIdle()
        // Close removes the web view from the hierarchy entirely.
        assertTrue(webViews().isEmpty())
    }

    @Test
    fun playerWebViewHandlesPageFullscreenAndRestoresWindow() {
        val before = rule.activity.requestedOrientation
        watchMovie()
        val webView = webViews().single()
        assertTrue(shadowOf(webView).webViewClient is AdBlockWebViewClient)
        val chrome = shadowOf(webView).webChromeClient as FullscreenChromeClient
        // Playing requests sensor landscape; the test checks later that the earlier value comes
        // back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, rule.activity.requestedOrientation)
        // The page's video goes fullscreen: it covers the window and the player's controls hide.
        val video = View(rule.activity)
        var hidden = 0
        // The callback counts how often the player asks the page to leave full screen.
        rule.runOnUiThread { chrome.onShowCustomView(video) { hidden++ } }
        rule.waitForIdle()
        // The video is attached to the decor view, so it covers the whole window while the
        // controls hide.
        assertSame(rule.activity.window.decorView, video.parent)
        rule.onNodeWithText("Close").assertDoesNotExist()
        // Back first leaves the page's fullscreen, then closes the player.
        back()
        // The first back detaches the video and calls the callback exactly once; the second back
        // closes the player.
        assertNull(video.parent)
        assertEquals(1, hidden)
        rule.onNodeWithText("Close").assertExists()
        back()
        assertTrue(webViews().isEmpty())
        // Closing restores the orientation from before playback.
        assertEquals(before, rule.activity.requestedOrientation)
    }

    @Test
    fun aRouteChangedWhileThePlayerStaysIsLoadedIntoItsWebView() {
        val route = mutableStateOf(PlayerRoute("https://player.videasy.net/a"))
        // setContent replaces the activity's UI with just the player for this route.
        rule.runOnUiThread { rule.activity.setContent { EmbedPlayer(route.value, null, {}, {}) } }
        rule.waitForIdle()
        val webView = webViews().single()
        route.value = PlayerRoute("https://player.videasy.net/b")
        rule.waitForIdle()
        // The same web view instance stays and loads the new URL, instead of being rebuilt.
        assertSame(webView, webViews().single())
        assertEquals("https://player.videasy.net/b", loadedUrl())
    }

    @Test
    fun chooserSwitchesBetweenRoutes() {
        val routes = listOf(PlayerRoute("https://player.videasy.net/a"), PlayerRoute("https://player.videasy.net/b"))
        rule.runOnUiThread { rule.activity.setContent { PlayerScreen(routes, null, {}, {}) } }
        rule.waitForIdle()
        assertEquals("https://player.videasy.net/a", loadedUrl())
        // Both chooser entries share one label, so index 1 selects the second route.
        rule.onAllNodesWithText("Player · videasy")[1].performClick()
        rule.waitForIdle()
        assertEquals("https://player.videasy.net/b", loadedUrl())
    }
}
