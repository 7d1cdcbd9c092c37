/*
 * Builds a popularity-sorted discover query for one genre id and page, picks the TV or movie
 * endpoint, and returns the page from fetchListPage.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DiscoverFetcher(private val type: String, private val id: Int, private val page: Int) : suspend (CoroutineScope) -> List<MediaItem> {
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> {
        // Any type other than exactly "tv" falls through to the movie endpoint.
        val isTv = type == "tv"
        val url = if (isTv) "/discover/tv?language=en-US&watch_region=US&include_null_first_air_dates=false&sort_by=popularity.desc&with_genres=$id&page=$page"
        else "/discover/movie?language=en-US&watch_region=US&include_adult=false&sort_by=popularity.desc&with_genres=$id&page=$page"
        return fetchListPage(url)
    }
}
