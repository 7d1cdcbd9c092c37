package com.zedorbit

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Detail, My List, share and trailer, and cast credits as the user reaches them: from Home into a title's detail. */
// A tall window, so the detail's buttons and Home's lower rows lie on screen. Measuring all of Home
// at once takes long enough for the rows' fetch to write into it from the IO thread, so effects
// run on the main thread here (this class needs no scrolling).
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(AndroidJUnit4::class)
class DetailJobsTest : MainActivityTest(StandardTestDispatcher(TestCoroutineScheduler())) {
    private fun open(title: String) {
        waitForText(title)
        rule.onAllNodesWithText(title)[0].performClick()
        waitForText("Cast")
    }

    private fun started() = shadowOf(rule.activity).nextStartedActivity

    @Test
    fun showDetailListsSeasonsEpisodesAndCastThenBackReturnsHome() {
        open("Stargazers")
        waitForText("E1: The Long Night")
        for (text in listOf("2022", "TMDB 8.2", "TV", "A crew of amateur astronomers keeps seeing the same new star.", "S1", "S2", "Mira Starling")) {
            rule.onNodeWithText(text).assertExists()
        }
        // Season 0 and the empty season 3 get no button.
        rule.onNodeWithText("S0").assertDoesNotExist()
        rule.onNodeWithText("S3").assertDoesNotExist()
        rule.onNodeWithText("S2").performClick()
        waitForText("E2: Fault Lines")
        rule.onNodeWithText("E1: The Long Night").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("E2: Fault Lines").assertDoesNotExist()
        rule.onNodeWithText("Home").assertExists()
    }

    @Test
    fun listButtonSavesTheTitleAndMyListShowsIt() {
        open("Starfall Protocol")
        rule.onNodeWithText("List").performClick()
        assertEquals("Added to My List", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Saved").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("My List").performClick()
        waitForText("Starfall Protocol")
        rule.onNodeWithText("My List").assertExists()
    }

    @Test
    fun shareOpensTheChooserAndTrailerTheFirstYouTubeTrailer() {
        open("Starfall Protocol")
        rule.onNodeWithText("Share").performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("Starfall Protocol"))
        rule.onNodeWithText("Trailer").performClick()
        rule.waitUntil(timeoutMillis = 10_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        assertEquals("https://www.youtube.com/watch?v=m101tra2", started().dataString)
    }

    @Test
    fun castMemberOpensTheirCreditsGrid() {
        open("Starfall Protocol")
        rule.onNodeWithText("Mira Starling").performClick()
        waitForText("The Glass Astronomer")
        rule.onNodeWithText("Mira Starling").assertExists()
        rule.onNodeWithText("Stargazers").assertExists()
        rule.onNodeWithText("Captain Ilse Varga").assertDoesNotExist()
    }
}
