package app.ui

import kotlinx.coroutines.CancellationException

suspend fun loadResult(spec: CacheRowSpec): Pair<CacheRowSpec, List<Content>> {
    // Any thrown failure becomes an empty list, so errors look like no results.
    val source: List<Content> = runCatching {
            fetchListPage(spec.path)
        }.onFailure {
            // A cancellation is no failure of the fetch: it goes on.
            if (it is CancellationException) throw it
        }.getOrElse { emptyList() }

    return Pair(spec, source)
}

/** One home row's fetch, as LoadHomeRowsCoroutine runs it for each row concurrently. */
class LoadResultCoroutine(private val spec: CacheRowSpec, completion: Any?) {
    suspend fun invoke() = loadResult(spec)
}
