/*
 * Fetches one page of popular US flat-rate TV shows for a watch provider, built like the movie
 * loader but against the TV discover path.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DiscoverTvLoader(
    private val providerId: Int,
    private val page: Int
) : suspend (CoroutineScope) -> List<MediaItem> {
    // Ako zahtev ne uspe, vraća praznu listu.
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> =
        runCatching {
            // Both values are Ints, so they go into the query without any escaping.
            fetchListPage(
                "/discover/tv?watch_region=US&with_watch_providers=$providerId" +
                    "&with_watch_monetization_types=flatrate" +
                    "&sort_by=popularity.desc&page=$page"
            )
        }.getOrDefault(emptyList())
}
