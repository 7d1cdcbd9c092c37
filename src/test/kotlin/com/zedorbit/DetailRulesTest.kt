/*
 * Checks the logic behind the detail screen without drawing it: adding and removing an item in My
 * List, choosing seasons, the cast list, the trailer URL and a person's paged credits. Each loader
 * is a suspend block on a CoroutineScope, and load runs it to completion on the IO dispatcher. A
 * test that needs a particular catalogue reply wraps its calls in answering with that JSON body.
 * The watchlist test reads its results back from the zedorbit shared preferences, so its toggles
 * and assertions must run in order.
 */
package com.zedorbit

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AppComposables
import app.ui.CastLoader
import app.ui.CastMember
import app.ui.MediaItem
import app.ui.OpenTrailerAction
import app.ui.PersonCreditsLoader
import app.ui.GridPageLoader
import app.ui.TrailerUrlLoader
import app.ui.TvSeasonLoader
import app.ui.WatchlistActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules under the detail screen: My List, seasons, cast, trailer and a person's credits. */
@RunWith(AndroidJUnit4::class)
class DetailRulesTest : CatalogueTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The title joins "T", the type and the id, so item(101, "movie") is "Tmovie101" and a movie
     * and a show with the same id never compare equal.
     */
    private fun item(id: Int, type: String, year: String = "2024") = MediaItem(id, type, "T$type$id", "", "", "", "7.0", year)

    /**
     * withContext moves the loader off the calling thread, and runBlocking waits for its result so
     * the assertions can read it directly.
     */
    private fun <T> load(loader: suspend CoroutineScope.() -> T): T = runBlocking { withContext(Dispatchers.IO, loader) }

    @Test
    fun watchlistToggleMatchesIdAndTypeAndKeepsTheNewestSixty() {
        // 60 saved titles, the newest a show sharing the movie's id.
        val saved = (1..59).map { item(1000 + it, "movie") } + item(101, "tv")
        // The seed is written through mediaToJson so that loadList can read it back in the same
        // format.
        val array = JSONArray().apply { saved.forEach { put(AppComposables.mediaToJson(it)) } }
        // commit writes synchronously, so the stored list is already in place when
        // WatchlistActions reads it.
        context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE).edit().putString("watchlist", array.toString()).commit()
        val shown = mutableStateOf<MediaItem?>(item(101, "movie"))
        val changes = mutableStateOf(0)
        val toggle = WatchlistActions(context, shown, changes, 3)

        // Only the show 101 is stored, so the movie 101 counts as absent and this first call adds
        // it.
        toggle()
        assertEquals("Added to My List", ShadowToast.getTextOfLatestToast())
        val added = AppComposables.loadList(context, "watchlist")
        assertEquals(60, added.size)
        // The list is full at 60, so the oldest (first) entry is dropped and the new movie goes on
        // the end: 59 kept plus 1 added is 60.
        assertEquals(saved.drop(1) + item(101, "movie"), added)

        // This call finds the movie by both id and type, so it removes the movie and leaves the
        // show 101 in place.
        toggle()
        assertEquals("Removed from My List", ShadowToast.getTextOfLatestToast())
        assertEquals(saved.drop(1), AppComposables.loadList(context, "watchlist"))
        // changes goes up once for each toggle, giving 2 after the add and the remove.
        assertEquals(2, changes.value)
    }

    @Test
    fun seasonLoaderSkipsSeasonZeroAndEmptySeasonsAndFallsBackToSeasonOne() {
        // Stargazers: seasons 0 (specials), 1, 2 and an empty 3.
        assertEquals(listOf(1, 2), load(TvSeasonLoader(201)))
        // An unknown show has no "seasons".
        assertEquals(listOf(1), load(TvSeasonLoader(999)))
        // Season 0 is skipped and season 2 has no episodes, so no season qualifies and the loader
        // falls back to season 1.
        val noneQualify = """{"seasons":[{"season_number":0,"episode_count":4},{"season_number":2,"episode_count":0}]}"""
        assertEquals(listOf(1), answering(noneQualify) { load(TvSeasonLoader(5)) })
    }

    @Test
    fun castLoaderKeepsTheFirstTwentyCredits() {
        // Builds one reply holding 25 credits with ids 1 to 25, kept in that order.
        val cast = (1..25).joinToString(",", "{\"cast\":[", "]}") { """{"id":$it,"name":"P$it","character":"C$it"}""" }
        val loaded = answering(cast) { load(CastLoader(7, "movie")) }
        // Only the first twenty are kept, in the order of the reply, so the last one kept has the
        // character C20.
        assertEquals((1..20).toList(), loaded.map { it.castId })
        assertEquals("C20", loaded.last().character)
        // A credit without a profile image still hashes, as equals takes it.
        assertEquals(1, setOf(CastMember("P1", "C1", null, 1), CastMember("P1", "C1", null, 1)).size)
    }

    @Test
    fun trailerIsTheFirstYouTubeTrailerAndItsAbsenceIsToasted() {
        // The first two entries each fail one condition (the site, then the type), and of the two
        // matching trailers only the first is used.
        val videos = """{"results":[
            {"site":"Vimeo","type":"Trailer","key":"vimeo"},
            {"site":"YouTube","type":"Teaser","key":"teaser"},
            {"site":"YouTube","type":"Trailer","key":"first"},
            {"site":"YouTube","type":"Trailer","key":"second"}]}"""
        // The result is a watch URL built from the key of the chosen entry.
        assertEquals("https://www.youtube.com/watch?v=first", answering(videos) { load(TrailerUrlLoader(7, "movie")) })
        // Midnight Courier (103) has only a Vimeo trailer.
        runBlocking { OpenTrailerAction(context, mutableStateOf(item(103, "movie"))).invoke() }
        assertEquals("Trailer unavailable", ShadowToast.getTextOfLatestToast())
        // When no trailer is found, only the toast is shown and no activity is started.
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
    }

    @Test
    fun personCreditsComeNewestFirstThirtyAPageAndTheGridEndLoadsTheNext() {
        // 35 credits, oldest first: 1990 ... 2024.
        val credits = (0 until 35).joinToString(",", "{\"cast\":[", "]}") {
            """{"media_type":"movie","id":${it + 1},"title":"M$it","release_date":"${1990 + it}-01-01"}"""
        }
        // The 35 credits arrive oldest first and are sorted by year with the newest first: page 1
        // holds 2024 down to 1995 (30 items) and page 2 holds the remaining five.
        answering(credits) {
            val first = load(PersonCreditsLoader(9, 1))
            assertEquals((2024 downTo 1995).map { "$it" }, first.map { it.releaseYear })
            // Page 0 gives the same result as page 1.
            assertEquals(first, load(PersonCreditsLoader(9, 0)))
            assertEquals((1994 downTo 1990).map { "$it" }, load(PersonCreditsLoader(9, 2)).map { it.releaseYear })

            // The grid's end asks GridPageLoader for page 2 of the person whose id it holds.
            val grid = mutableStateListOf<MediaItem>().apply { addAll(first) }
            val page = mutableStateOf(1)
            // With type "person" and id 9, the loader fetches page page+1 of that person's credits
            // and appends it to grid: 30 + 5 = 35 items, and page goes from 1 to 2.
            val loader = GridPageLoader(grid, mutableStateOf("person"), mutableStateOf(false), mutableStateOf(false), page, mutableStateOf(9), mutableStateOf(""), mutableStateOf(""))
            runBlocking { loader.run() }
            assertEquals(35, grid.size)
            assertEquals(2, page.value)
        }
    }
}
