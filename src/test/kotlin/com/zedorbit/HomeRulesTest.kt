/*
 * Checks the non-UI rules under the home screen. initializeHome fills the row map from cache and
 * then from the catalogue, and it updates the service list. Provider loaders give the service list
 * and a provider's merged grid page. Continue-watching entries are kept per key and capped. The
 * URL helpers and parseMediaItems are checked on small examples. The catalogue base URL is a
 * global the tests change, so every change is restored in finally.
 */
package com.zedorbit

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AppComposables
import app.ui.ContinueItem
import app.ui.HeroItem
import app.ui.MergedListLoader
import app.ui.ProviderListLoader
import app.ui.StreamingService
import app.ui.buildImageUrl
import app.ui.initializeHome
import app.ui.loadContinueWatching
import app.ui.parseMediaItems
import app.ui.saveContinueWatching
import app.ui.saveItemsForKey
import app.ui.withPageParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under the home jobs: row caching, providers, continue watching, URL and list helpers. */
@RunWith(AndroidJUnit4::class)
class HomeRulesTest : CatalogueTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a HeroItem whose title defaults to "t" plus the id, with fixed rating and year.
     */
    private fun item(type: String, id: Int, title: String = "t$id") = HeroItem(id, type, title, "", "", "", "7.0", "2020")

    /**
     * Starts with one service, id 8, so the test can tell whether initializeHome replaced the
     * list.
     */
    private fun defaults() = mutableStateListOf(StreamingService("Netflix", "/pbpMk2JmcoNnQwx5JGpXngfoWtp.jpg", 8))

    @Test
    fun homeRowsShowTheCacheWhenTheCatalogueFailsAndAreReplacedAndSavedWhenItAnswers() = runBlocking {
        // Only the trending TV row has a cached value before the first call.
        saveItemsForKey(context, "cache_row_trending_tv", listOf(item("tv", 7, "Cached Comet")))
        val rows = mutableStateMapOf<Any?, Any?>()
        val loading = mutableStateOf(true)
        val services = defaults()
        val url = AppComposables.catalogueBaseUrl
        // Points the catalogue at a local address where the fetch is expected to fail; finally
        // restores the URL for the second call and for other tests.
        AppComposables.catalogueBaseUrl = "http://127.0.0.1:9/3"
        try {
            initializeHome(rows, context, loading, services)
        } finally {
            AppComposables.catalogueBaseUrl = url
        }
        // Only the cached row is there; the failed fetch keeps it and the default services.
        assertEquals(setOf("Trending TV"), rows.keys)
        assertEquals(listOf("Cached Comet"), (rows["Trending TV"] as List<*>).map { (it as HeroItem).title })
        assertFalse(loading.value)
        assertEquals(listOf("/pbpMk2JmcoNnQwx5JGpXngfoWtp.jpg"), services.map { it.logo })

        // With the catalogue reachable, all seven rows are filled, the fresh trending TV list
        // replaces the cached one and is saved, and the services grow from 1 to 8.
        initializeHome(rows, context, loading, services)
        assertEquals(
            setOf("Trending Movies", "Popular Movies", "Latest Releases", "Box Office", "Top Rated Shows", "Trending TV", "Popular TV Shows"),
            rows.keys,
        )
        assertEquals("Stargazers", (rows["Trending TV"] as List<*>).map { (it as HeroItem).title }.first())
        assertTrue(context.getSharedPreferences("zedorbit", 0).getString("cache_row_trending_tv", "")!!.contains("Stargazers"))
        assertEquals(8, services.size)
    }

    @Test
    fun providerListKeepsTheDefaultEightInOrderWithTheCataloguesLogos() = runBlocking {
        // The loader is the suspend block itself, passed straight to withContext.
        val merged = withContext(Dispatchers.IO, ProviderListLoader())
        assertEquals(listOf("Netflix", "Prime", "Disney+", "Max", "Apple TV", "Hulu", "Crunchyroll", "Shudder"), merged.map { it.providerName })
        // The names and ids follow a fixed default order, while the logos at index 1 and index 7
        // come from the catalogue reply.
        assertEquals(listOf(8, 9, 337, 1899, 350, 15, 283, 99), merged.map { it.providerId })
        assertEquals("/amazon_prime_video_logo_stub.jpg", merged[1].logo)
        assertEquals("/shudder_logo_stub.jpg", merged[7].logo)
    }

    @Test
    fun providerPageMergesMoviesThenShowsKeepingSameIdsOfOtherTypes() = runBlocking {
        // Movies come first, then shows; the show 110 is kept beside the movie 110, so duplicates
        // are judged by type and id together.
        val page = withContext(Dispatchers.IO) { MergedListLoader(8, 1).invoke(this) }
        // Netflix's movies by popularity, then its shows; show 110 shares its id with movie 110.
        assertEquals(
            listOf("movie101", "movie110", "movie117", "movie109", "movie121", "tv201", "tv110", "tv208"),
            page.map { it.mediaType + it.mediaId },
        )
        // Page 2 of this provider has nothing, so an empty list is returned.
        assertTrue(withContext(Dispatchers.IO) { MergedListLoader(8, 2).invoke(this) }.isEmpty())
    }

    @Test
    fun continueWatchingKeepsTheNewestFortyOnePerKeyNewestFirst() {
        // Saves 41 distinct movies, 2 ms apart, so each gets a later timestamp; the cap of 40
        // drops movie 1, the oldest.
        for (id in 1..41) {
            saveContinueWatching(context, ContinueItem(item("movie", id), 0, 0, 0))
            Thread.sleep(2)
        }
        // Saving movie 5 again replaces its entry instead of adding one, and moves it to the
        // front: 5, 41, 40, and so on.
        saveContinueWatching(context, ContinueItem(item("movie", 5), 0, 0, 0))
        val kept = loadContinueWatching(context)
        assertEquals(40, kept.size)
        assertEquals(listOf(5, 41, 40), kept.take(3).map { it.media.mediaId })
        assertEquals(1, kept.count { it.key == "movie:5:0:0" })
        // The oldest entry went to make room for the 41st.
        assertFalse(kept.any { it.media.mediaId == 1 })
    }

    @Test
    fun continueItemMaskZeroesSeasonAndEpisodeInTheKeyAndStampsTheTime() {
        // The fourth argument decides the rest: with 6, season and episode become 0 in the key and
        // the time stays 0; with 32, both stay and the time is stamped.
        val masked = ContinueItem(item("tv", 42), 1, 3, 6)
        assertEquals("tv:42:0:0", masked.key)
        assertEquals(0L, masked.updatedAt)
        val stamped = ContinueItem(item("tv", 42), 1, 3, 32)
        assertEquals("tv:42:1:3", stamped.key)
        assertTrue(stamped.updatedAt > 0)
    }

    @Test
    fun pageParamAndImageUrlAreBuiltFromTheirParts() {
        // Any existing page parameter is removed wherever it sits, and page=N goes last; a path
        // with no query gets "?page=N", and an empty path stays empty.
        assertEquals("/list?sort=x&page=2", withPageParam(2, "/list?page=3&sort=x"))
        assertEquals("/list?sort=x&page=4", withPageParam(4, "/list?sort=x&page=1"))
        assertEquals("/list?page=2", withPageParam(2, "/list"))
        assertEquals("", withPageParam(2, ""))
        assertEquals("https://image.tmdb.org/t/p/w342/p.jpg", buildImageUrl("/p.jpg", "w342"))
        // The literal text "null" is treated like an empty path and gives an empty URL.
        assertEquals("", buildImageUrl("null", "w342"))
        assertEquals("", buildImageUrl("", "w342"))
    }

    @Test
    fun parseMediaItemsKeepsMoviesAndShowsOnly() {
        val arr = JSONArray(
            """[{"id":1,"media_type":"person","name":"Mira"},
               {"id":2,"title":"A Film","release_date":"2019-05-01","vote_average":7.25},
               {"id":3,"name":"A Show","first_air_date":"2021-02-03"},
               {"id":4,"media_type":"tv","name":"Typed Show"}]""",
        )
        // The person is dropped; an item without media_type is a movie if it has a title and a
        // show if it has a name.
        val items = parseMediaItems(arr)
        assertEquals(listOf("movie2", "tv3", "tv4"), items.map { it.mediaType + it.mediaId })
        assertEquals("2019", items[0].releaseYear)
        // The year is the first four characters of release_date, and 7.25 is formatted to one
        // decimal as "7.3".
        assertEquals("7.3", items[0].voteAverage)
    }
}
