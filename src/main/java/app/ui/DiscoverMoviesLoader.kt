package app.ui

class DiscoverMoviesLoader(
    private val providerId: Int,
    private val page: Int
) {
    // Ako zahtev ne uspe, vraća praznu listu.
    suspend fun load(): List<*> =
        runCatching {
            // Region is fixed to US, only flatrate offers count, and results come most popular
            // first.
            fetchUrlBody(
                "/discover/movie?watch_region=US&with_watch_providers=$providerId" +
                    "&with_watch_monetization_types=flatrate" +
                    "&sort_by=popularity.desc&page=$page"
            )
        }.getOrDefault(emptyList<Any>())
}
