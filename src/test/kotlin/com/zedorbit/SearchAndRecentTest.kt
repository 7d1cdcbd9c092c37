/*
 * Checks search from the Search tab and through its helpers: results after typing, the failure
 * message, voice input, cancellation and the stored recent searches. The UI tests go through
 * MainActivity and the catalogue; SearchCoroutine, SearchMultiLoader and SaveRecentSearchHandler
 * are called directly with state holders the tests make. Recent searches are read back with
 * loadList from the "recent_searches" key.
 */
package com.zedorbit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AppComposables
import app.ui.HeroItem
import app.ui.MediaItem
import app.ui.SaveRecentSearchHandler
import app.ui.SearchCoroutine
import app.ui.SearchMultiLoader
import app.ui.id
import app.ui.type
import app.ui.loadList
import app.ui.saveItemsForKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Search, recent searches and voice. */
@RunWith(AndroidJUnit4::class)
class SearchAndRecentTest : MainActivityTest() {
    /**
     * A HeroItem with the given type and id and blank text fields; only type and id are compared.
     */
    private fun item(type: String, id: Int) = HeroItem(id, type, "t$id", "", "", "", "", "")

    @Test
    fun typedQueryShowsItsResultsAfterAPause() {
        rule.onNodeWithText("Search").performClick()
        waitForText("Top Searches")
        // The results heading appears only after typing stops for a pause, so the test waits for
        // it.
        rule.onNode(hasSetTextAction()).performTextInput("star")
        waitForText("Results")
        waitForText("Stargazers")
        rule.onNodeWithText("Starfall Protocol").assertExists()
    }

    @Test
    fun failedSearchShowsItsMessage() {
        val base = AppComposables.catalogueBaseUrl
        // Points the catalogue at a local address that refuses the connection; the screen shows
        // the exception text, which is matched as a substring, and finally restores the URL.
        AppComposables.catalogueBaseUrl = "http://127.0.0.1:1/3"
        try {
            rule.onNodeWithText("Search").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("star")
            rule.waitUntil(timeoutMillis = 10_000) {
                rule.onAllNodesWithText("Connection refused", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            AppComposables.catalogueBaseUrl = base
        }
    }

    @Test
    fun voiceResultBecomesTheQueryAndATappedResultIsSavedAndOpened() {
        rule.onNodeWithText("Search").performClick()
        // This button starts speech recognition for a result, which the shadow records.
        rule.onNodeWithContentDescription("Global Search").performClick()
        val activity = shadowOf(rule.activity)
        val started = activity.nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("harbor", "harbour"))
        // Delivers two alternatives; the first, "harbor", becomes the query.
        activity.receiveResult(started.intent, Activity.RESULT_OK, spoken)
        waitForText("Harbor Lights")
        rule.onNodeWithText("harbor").assertExists()
        rule.onNodeWithText("Harbor Lights").performClick()
        waitForText("A lighthouse keeper's family in a changing harbour town.")
        // Tapping the result opens its detail and saves it as the only recent search.
        assertEquals(listOf("tv110"), loadList(rule.activity, "recent_searches").map { it.type + it.id })
    }

    @Test
    fun blankQueryClearsResultsWithoutARequest() = runBlocking {
        val results = mutableStateListOf<Any?>(item("movie", 101))
        val error = mutableStateOf("earlier")
        val loading = mutableStateOf(false)
        // The query is only spaces, so the results are cleared and no request is made; the old
        // error and loading stay as they were.
        SearchCoroutine(results, mutableStateOf("  "), error, loading).invoke(this)
        assertTrue(results.isEmpty())
        assertEquals("earlier", error.value)
        assertFalse(loading.value)
    }

    @Test
    fun aSearchCancelledByANewerQueryShowsNoError() = answering("{\"results\":[]}", delayMillis = 1_500) {
        runBlocking {
            val error = mutableStateOf("")
            val loading = mutableStateOf(false)
            val search = launch { SearchCoroutine(mutableStateListOf(), mutableStateOf("star"), error, loading).invoke(this) }
            // Past the pause, while the catalogue has not answered yet.
            delay(700)
            // The cancellation must not show up as an error, and loading must end up false.
            search.cancelAndJoin()
            assertEquals("", error.value)
            assertFalse(loading.value)
        }
    }

    @Test
    fun searchDropsPeople() = runBlocking {
        // "starling" matches the movie Starling Road and the person Mira Starling.
        val found = withContext(Dispatchers.IO, SearchMultiLoader(1, "starling"))
        assertEquals(listOf("movie124"), found.map { it.type + it.id })
    }

    @Test
    fun recentSearchesDropTheSameTypeAndIdAndKeepThirty() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 30 stored, newest first: movies 1..29, then the show 7, the oldest.
        saveItemsForKey(context, "recent_searches", (1..29).map { item("movie", it) } + item("tv", 7))
        val recent = mutableStateListOf<MediaItem>()
        val detail = mutableStateOf<MediaItem?>(null)
        // The scope's job is already cancelled, so nothing the handler launches in it runs.
        val idle = CoroutineScope(Job().apply { cancel() })
        // The program hands its state holders on unchecked (WiringAliases), as this does.
        @Suppress("UNCHECKED_CAST")
        val save = SaveRecentSearchHandler(
            context, recent, idle, (detail as Any) as MutableState<String>, mutableStateListOf(), mutableStateListOf(), mutableStateListOf(),
            mutableStateOf(false), mutableStateOf(0) as MutableState<String?>,
        )
        // The movie 7 is tapped again, then the new show 8.
        save(item("movie", 7))
        // The new show goes first, making 31, so the oldest entry (the show 7) is dropped: tv8,
        // movie7, movie1, and so on.
        save(item("tv", 8))
        val keys = loadList(context, "recent_searches").map { it.type + it.id }
        assertEquals(30, keys.size)
        assertEquals(listOf("tv8", "movie7", "movie1"), keys.take(3))
        assertEquals(1, keys.count { it == "movie7" })
        assertFalse("tv7" in keys)
        // The in-memory list matches the stored order.
        assertEquals(keys, recent.map { it.type + it.id })
        // The handler also sets the detail state to the item last saved.
        assertEquals(8, detail.value!!.id)
    }
}
