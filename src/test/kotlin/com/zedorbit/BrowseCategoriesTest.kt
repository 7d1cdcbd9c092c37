package com.zedorbit

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.CategorySelectHandler
import app.ui.HeroItem
import app.ui.MediaItem
import app.ui.GridPageLoader
import app.ui.id
import app.ui.type
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Movies and TV categories, See All grids with paging, and genres. */
@RunWith(AndroidJUnit4::class)
class BrowseCategoriesTest : MainActivityTest() {
    /**
     * Only type and id matter here: the assertions compare type plus id, and the title is just t
     * followed by the id.
     */
    private fun item(type: String, id: Int) = HeroItem(id, type, "t$id", "", "", "", "", "")

    @Test
    fun moviesSeeAllOpensTheRowGridAndLoadsTheNextPageAtItsEnd() {
        rule.onNodeWithText("Movies").performClick()
        // Trending's row holds page 1 of /trending/movie/day (20 of the 24 movies by popularity).
        waitForText("Starfall Protocol")
        // The first See All belongs to the topmost Trending row, so the grid opens on the same
        // page-1 titles.
        rule.onAllNodesWithText("See All").onFirst().performClick()
        waitForText("Starfall Protocol")
        // Fathom is the least popular movie: only page 2 holds it, fetched at the grid's end.
        scrollTo(hasScrollToIndexAction(), "Fathom", timeoutMillis = 15_000)
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Genres")
        rule.onNodeWithText("Trending").assertExists()
    }

    @Test
    fun genresListFollowsTheTabAndAGenreOpensItsDiscoverGrid() {
        // Under Movies the list shows Adventure but not Action & Adventure. After going Back and
        // switching to TV, the Genres list offers the TV name instead.
        rule.onNodeWithText("Movies").performClick()
        rule.onNodeWithText("Genres").performClick()
        rule.onNodeWithText("Adventure").assertExists()
        rule.onNodeWithText("Action & Adventure").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("TV").performClick()
        rule.onNodeWithText("Genres").performClick()
        rule.onNodeWithText("Action & Adventure").performClick()
        waitForText("Border Run")
        rule.onNodeWithText("Action & Adventure").assertExists()
        // Besides showing Border Run, the grid must have stored its first page in the zedorbit
        // preferences under this TV genre's page-1 key.
        val prefs = rule.activity.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
        assertTrue(prefs.getString("grid_genre_tv_10759_1", "").orEmpty().contains("Circuit Breakers"))
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("TV Shows")
        rule.onNodeWithText("Genres").assertExists()
    }

    @Test
    fun gridPageLoaderRunsOnlyForAQueryWhenIdleAndNotCompleted() = runBlocking {
        // Each triple blocks the loader in a different way: a blank query, a search already
        // running, or a grid already completed. In all three cases the page stays 1 and no items
        // are added.
        for ((query, searching, completed) in listOf(Triple(" ", false, false), Triple("path", true, false), Triple("path", false, true))) {
            val results = mutableStateListOf<MediaItem>()
            val page = mutableStateOf(1)
            GridPageLoader(
                results, mutableStateOf(query), mutableStateOf(searching), mutableStateOf(completed),
                page, mutableStateOf(0), mutableStateOf(""), mutableStateOf("/trending/movie/day"),
            ).run()
            assertEquals(1, page.value)
            assertTrue(results.isEmpty())
        }
    }

    @Test
    fun nextPageAddsOnlyUnseenTypeAndIdAndAnEmptyPageRollsTheCounterBack() = runBlocking {
        // Page 2 of trending movies: Starling Road (124), Sunday Static (111), Cold Open (119), Fathom (121).
        val results = mutableStateListOf<MediaItem>(item("movie", 121), item("tv", 124))
        val page = mutableStateOf(1)
        val completed = mutableStateOf(false)
        val searching = mutableStateOf(false)
        val loader = GridPageLoader(
            results, mutableStateOf("path"), searching, completed, page,
            mutableStateOf(0), mutableStateOf(""), mutableStateOf("/trending/movie/day"),
        )
        // Example: page 2 brings movies 124, 111, 119 and 121. movie121 is already present and is
        // dropped. movie124 is kept because tv124 differs by type. That gives five entries in
        // arrival order.
        loader.run()
        assertEquals(listOf("movie121", "tv124", "movie124", "movie111", "movie119"), results.map { it.type + it.id })
        assertEquals(2, page.value)
        assertFalse(completed.value)
        // The second run finds no further movies, so the page counter goes back to 2 and completed
        // is set. Searching is cleared and the list stays at five entries.
        loader.run()
        assertEquals(2, page.value)
        assertTrue(completed.value)
        assertFalse(searching.value)
        assertEquals(5, results.size)
    }

    @Test
    fun aCancelledPageLoadLeavesTheGridPageable() = answering("{\"results\":[]}", delayMillis = 1_500) {
        runBlocking {
            val page = mutableStateOf(1)
            val completed = mutableStateOf(false)
            val searching = mutableStateOf(false)
            // The loader runs in a child job so it can be cancelled at 500 ms, well before the
            // server's 1500 ms reply. Cancellation must leave page, completed and searching as
            // they were.
            val load = launch {
                GridPageLoader(
                    mutableStateListOf(), mutableStateOf("path"), searching, completed, page,
                    mutableStateOf(0), mutableStateOf(""), mutableStateOf("/trending/movie/day"),
                ).run()
            }
            delay(500)
            load.cancelAndJoin()
            assertEquals(1, page.value)
            assertFalse(completed.value)
            assertFalse(searching.value)
        }
    }

    @Test
    fun categorySelectHandlerPicksTheEndpointForEachRowName() {
        // Seeds each state with values the handler must overwrite (page 5, both flags true, both
        // slots "x"), then returns the two slots so each case can compare them.
        fun pick(kind: Int, name: String): Pair<Any, Any> {
            val title = mutableStateOf<Any>("")
            val page = mutableStateOf<Any>(5)
            val searching = mutableStateOf<Any>(true)
            val completed = mutableStateOf<Any>(true)
            val first = mutableStateOf<Any>("x")
            val second = mutableStateOf<Any>("x")
            val items = mutableStateListOf(item("movie", 1))
            CategorySelectHandler(mutableStateListOf(), title, page, searching, completed, first, second, kind)(name, items)
            assertEquals(name, title.value)
            assertEquals(1, page.value)
            assertEquals(false, searching.value)
            assertEquals(false, completed.value)
            return first.value to second.value
        }
        // Kind 0 (TV): endpoint first, then the mode; kind 1 (movies) the other way round.
        assertEquals("/tv/popular" to "path", pick(0, "IMDB: Popular TV Shows"))
        assertEquals("/trending/tv/day" to "path", pick(0, "Trending"))
        // For TV, a name the handler does not map clears both slots. For movies, the mode slot
        // still gets "path" and the endpoint slot is left empty, as the last case shows.
        assertEquals("" to "", pick(0, "Box Office"))
        assertEquals("path" to "/movie/now_playing", pick(1, "Latest Releases"))
        assertEquals("path" to "/trending/movie/day", pick(1, "Trending"))
        assertEquals("path" to "/movie/popular", pick(1, "Box Office"))
        assertEquals("path" to "", pick(1, "IMDB: Popular TV Shows"))
    }
}
