/*
 * Tests the web view pieces behind the player using plain platform objects under Robolectric. It
 * covers the ad URL matcher, the blocking client's request interception and navigation refusal,
 * the script it runs some time after a page loads, and the chrome client's fullscreen and
 * permission handling. A bare activity hosts the web views and custom views. Two small
 * hand-written classes supply a request for a given URL and a permission request that records what
 * it was granted or denied.
 */
package com.zedorbit

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AdBlockWebViewClient
import app.ui.AppComposables
import app.ui.FullscreenChromeClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules under the player's web view: ad matching and the web view clients. */
@RunWith(AndroidJUnit4::class)
class WebPlayerRulesTest : CatalogueTest() {
    /**
     * Built and taken through its lifecycle so views can attach to its window; JUnit creates a
     * fresh test instance, and so a fresh activity, for each test.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Only the URL varies, and each request claims to be a main-frame GET with no gesture or
     * redirect, so the client's answer depends on the URL alone.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Records grant and deny calls instead of acting on them, so the test can read which resources
     * the client handed back.
     */
    private class Ask(private val wanted: Array<String>) : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("https://player.videasy.net")
        override fun getResources() = wanted
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() { denied = true }
    }

    @Test
    fun isAdUrlMatchesHostSuffixesAndMarkers() {
        fun ad(url: String) = AppComposables.isAdUrl(Uri.parse(url))
        // The four matches cover a host suffix, a path segment, a query marker and a host in mixed
        // case, so host matching must ignore case.
        assertTrue(ad("https://static.doubleclick.net/x.js"))
        assertTrue(ad("https://cdn.example.com/ads/slot.js"))
        assertTrue(ad("https://cdn.example.com/player?ad_tag=7"))
        assertTrue(ad("https://Analytics.Example.com/p.gif"))
        // The movie page and a built episode route must not match, or the player's own pages would
        // be blocked.
        assertFalse(ad(PlayerTest.MOVIE_URL))
        assertFalse(ad(AppComposables.buildPlayerRoute(201, 1, 2).url))
    }

    @Test
    fun adBlockClientAnswersAdsEmptyAndRefusesNavigations() {
        val client = AdBlockWebViewClient()
        val webView = WebView(activity)
        // An ad request gets a non-null response whose body has zero bytes available, instead of
        // passing through.
        val blocked = client.shouldInterceptRequest(webView, request("https://x.doubleclick.net/ad"))!!
        assertEquals(0, blocked.data.available())
        // Null lets the web view load the request normally.
        assertNull(client.shouldInterceptRequest(webView, request(PlayerTest.MOVIE_URL)))
        // True means the client takes the navigation and the web view does not follow it. An
        // intent scheme, a scheme-less URL and an ad host are all refused, while the movie URL
        // returns false and loads.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://open#Intent;end")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("player.videasy.net/movie/101")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://popads.net/go")))
        assertFalse(client.shouldOverrideUrlLoading(webView, request(PlayerTest.MOVIE_URL)))
    }

    @Test
    fun pageLoadRunsFullscreenScript() {
        val webView = WebView(activity)
        activity.setContentView(webView)
        AdBlockWebViewClient().onPageFinished(webView, PlayerTest.MOVIE_URL)
        // Nothing is evaluated at the moment the page finishes; the script runs only after the
        // main looper advances.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        // Advancing the looper by 600 ms is enough for the delayed script, which must carry its
        // fullscreen style marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("zedorbit-fullscreen-style"))
    }

    @Test
    fun chromeClientShowsOneCustomViewAndReportsExit() {
        val reports = mutableListOf<Boolean>()
        val client = FullscreenChromeClient(activity) { reports.add(it) }
        var hidden = ""
        val first = View(activity)
        val second = View(activity)
        client.onShowCustomView(first) { hidden += "first " }
        // A second show while a custom view is up is rejected: the second view stays unattached
        // and its hide callback fires at once.
        client.onShowCustomView(second) { hidden += "second " }
        // The first view is attached directly to the activity's decor view.
        assertSame(activity.window.decorView, first.parent)
        assertNull(second.parent)
        assertEquals("second ", hidden)
        // Returns true only while a custom view is showing, so the second call finds none. On exit
        // the first view is detached, its callback fires, and the reporter receives true for the
        // show and false for the exit.
        assertTrue(client.exitFullscreen())
        assertFalse(client.exitFullscreen())
        assertNull(first.parent)
        assertEquals("second first ", hidden)
        assertEquals(listOf(true, false), reports)
        // Returning false means no popup window is created.
        assertFalse(client.onCreateWindow(WebView(activity), false, true, null))
    }

    @Test
    fun chromeClientGrantsOnlyProtectedMedia() {
        val client = FullscreenChromeClient(activity) {}
        val mixed = Ask(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
        // From a mixed request, only the protected media id is granted and the camera entry is
        // dropped.
        client.onPermissionRequest(mixed)
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID), mixed.granted)
        val camera = Ask(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        client.onPermissionRequest(camera)
        // A request with nothing grantable is denied outright, not granted an empty list.
        assertTrue(camera.denied && camera.granted == null)
    }
}
