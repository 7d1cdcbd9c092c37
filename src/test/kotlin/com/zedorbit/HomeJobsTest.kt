/*
 * Drives the running MainActivity through the Compose test rule to check the bottom tabs, the home
 * rows and their caches, a service's grid, the Continue Watching row and the back button. waitFor
 * polls the unmerged semantics tree for up to ten seconds until a text appears or disappears.
 * prefs reads the same zedorbit store that the app writes. back sends the system back press on the
 * UI thread. The qualifiers fix a phone-sized screen, which the left-to-right order and scrolling
 * checks depend on.
 */
package com.zedorbit

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.ContinueItem
import app.ui.HeroItem
import app.ui.saveContinueWatching
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Tabs, home rows, streaming services, continue watching and back. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeJobsTest : MainActivityTest() {
    /**
     * The unmerged tree is searched so that text inside a merged clickable node still counts; with
     * present false, the call waits until every match has gone.
     */
    private fun waitFor(text: String, present: Boolean = true) = rule.waitUntil(timeoutMillis = 10_000) {
        rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * Matches any vertically scrollable node, which scrollTo searches to bring a row or title into
     * view.
     */
    private val verticalList = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun prefs() = rule.activity.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)

    /**
     * The dispatcher must be called on the main thread; it runs the enabled callback, or the
     * activity's default back if none is enabled.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    /** The weight of the bottom bar's label [label] (the 11sp text). */
    private fun tabWeight(label: String): FontWeight? =
        rule.onAllNodesWithText(label, useUnmergedTree = true).fetchSemanticsNodes().map { node ->
            val layouts = mutableListOf<TextLayoutResult>()
            // The action fills layouts with the node's text layout, whose input style carries the
            // font size and weight.
            node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
            layouts.first().layoutInput.style
        }.single { it.fontSize == 11.sp }.fontWeight

    @Test
    fun eachTabShowsItsScreenAndOnlyItsLabelIsBold() {
        assertEquals(FontWeight.Bold, tabWeight("Home"))
        // Each pair is a tab and a text shown only on that tab's screen; Home comes last, so the
        // test ends where it began.
        for ((tab, marker) in listOf("Movies" to "Genres", "TV" to "TV Shows", "Search" to "Search...", "Settings" to "My List", "Home" to "Prime")) {
            // isSelectable restricts the match to the tab itself, since texts like "TV" or
            // "Search" also appear elsewhere.
            rule.onNode(hasText(tab) and isSelectable()).performClick()
            waitFor(marker)
            assertEquals(tab, FontWeight.Bold, tabWeight(tab))
            // Checks a tab that is not current: Home for every tab except Home, where Settings
            // (the tab just left) is checked instead.
            assertEquals(tab, FontWeight.Normal, tabWeight(if (tab == "Home") "Settings" else "Home"))
        }
    }

    @Test
    fun homeRowsAreFilledFromTheCatalogueAndCached() {
        waitFor("Starfall Protocol")
        scrollTo(verticalList, "Popular TV Shows")
        // Waits until the row has been written under its cache key; the trending movies row, near
        // the top, should already be stored by then.
        rule.waitUntil(10_000) { prefs().getString("cache_row_popular_tv", "").orEmpty().contains("Stargazers") }
        assertTrue(prefs().getString("cache_row_trending_movies", "")!!.contains("Starfall Protocol"))
    }

    @Test
    fun serviceChipOpensItsGridOfMoviesAndShowsAndBackReturnsHome() {
        waitFor("Prime")
        rule.onNodeWithText("Netflix").performClick()
        waitFor("Prime", present = false)
        rule.onNodeWithText("Netflix").assertExists()
        // Netflix (8) offers the movie Starfall Protocol and the show Stargazers.
        waitFor("Starfall Protocol")
        scrollTo(verticalList, "Stargazers")
        // The grid caches its results under the provider id and page number, here provider 8, page
        // 1.
        assertTrue(prefs().getString("grid_provider_8_1", "")!!.contains("Stargazers"))
        back()
        waitFor("Prime")
    }

    @Test
    fun continueWatchingRowIsNewestFirstAndRemoveDropsTheEntryAndTheCaches() {
        val context = rule.activity.applicationContext
        saveContinueWatching(context, ContinueItem(HeroItem(9001, "movie", "Older Orbit", "", "", "", "7.0", "2020"), 0, 0, 0))
        // The short sleep gives the second entry a later timestamp, so the newest-first order is
        // not decided by a tie.
        Thread.sleep(5)
        saveContinueWatching(context, ContinueItem(HeroItem(9002, "tv", "Newer Nebula", "", "", "", "7.0", "2021"), 1, 2, 0))
        // A file in cacheDir shows whether Remove also clears the cache.
        val cached = File(context.cacheDir, "poster.tmp").apply { writeText("x") }
        // Recreating the activity makes the home screen read the two entries just saved.
        rule.activityRule.scenario.recreate()
        waitFor("Continue Watching")
        val left = { title: String -> rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.left }
        assertTrue(left("Newer Nebula") < left("Older Orbit"))
        // The first Remove belongs to the leftmost card, which is the newer entry.
        rule.onAllNodesWithText("Remove")[0].performClick()
        waitFor("Newer Nebula", present = false)
        assertEquals("Removed and cache cleared", ShadowToast.getTextOfLatestToast())
        assertFalse(cached.exists())
        assertFalse(prefs().getString("continue_watching", "")!!.contains("Newer Nebula"))
        rule.onNodeWithText("Older Orbit").assertExists()
    }

    @Test
    fun backClosesTheInnermostLayerThenReturnsHomeWhereItIsNotIntercepted() {
        waitFor("Prime")
        // On the home screen no back callback is enabled, so back is left to the activity itself.
        assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks())
        rule.onNodeWithText("Netflix").performClick()
        waitFor("Prime", present = false)
        waitFor("Starfall Protocol")
        rule.onNodeWithText("Starfall Protocol").performClick()
        waitFor("MOVIE")
        // Detail over the grid: back closes only the detail.
        back()
        waitFor("MOVIE", present = false)
        rule.onNodeWithText("Starfall Protocol").assertExists()
        rule.onNodeWithText("Prime").assertDoesNotExist()
        back()
        waitFor("Prime")
        rule.onNode(hasText("TV") and isSelectable()).performClick()
        waitFor("TV Shows")
        // From another tab, back returns to Home; after that, interception is off again.
        back()
        waitFor("Prime")
        assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }
}
