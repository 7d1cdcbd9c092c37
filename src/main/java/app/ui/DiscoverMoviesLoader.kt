/*
 * Fetches one page of popular US flat-rate movies for a watch provider, typed as a suspend
 * function value so it can be passed wherever such a loader is expected.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DiscoverMoviesLoader(
    private val providerId: Int,
    private val page: Int
) : suspend (CoroutineScope) -> List<MediaItem> {
    // Ako zahtev ne uspe, vraća praznu listu.
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> =
        runCatching {
            // Both values are Ints, so they go into the query without any escaping.
            fetchListPage(
                "/discover/movie?watch_region=US&with_watch_providers=$providerId" +
                    "&with_watch_monetization_types=flatrate" +
                    "&sort_by=popularity.desc&page=$page"
            )
        }.getOrDefault(emptyList())
}
