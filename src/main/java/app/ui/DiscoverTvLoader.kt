package app.ui

class DiscoverTvLoader(
    private val providerId: Int,
    private val page: Int
) {
    // Ako zahtev ne uspe, vraća praznu listu.
    suspend fun load(): List<*> =
        runCatching {
            // Same query as the movie loader, against the TV discover endpoint instead.
            fetchUrlBody(
                "/discover/tv?watch_region=US&with_watch_providers=$providerId" +
                    "&with_watch_monetization_types=flatrate" +
                    "&sort_by=popularity.desc&page=$page"
            )
        }.getOrDefault(emptyList<Any>())
}
