/*
 * Loads TV and movie discovery results at the same time in the caller's scope and merges them into
 * one list without duplicates. The merged list puts movies before TV, and when two items share a
 * media type and id, only the first one is kept.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MergedListLoader(
    private val startPage: Int,
    private val pageLimit: Int
) : suspend (CoroutineScope) -> kotlin.collections.List<MediaItem> {

    override suspend fun invoke(scope: CoroutineScope): kotlin.collections.List<MediaItem> {
        // Both async blocks start before either is awaited, so the two loaders run at the same
        // time instead of one after the other.
        val tvDeferred = scope.async(block = DiscoverTvLoader(startPage, pageLimit))
        val moviesDeferred = scope.async(block = DiscoverMoviesLoader(startPage, pageLimit))
        val tvResult = tvDeferred.await()
        val moviesResult = moviesDeferred.await()
        // Movies come first here, so among duplicates the earliest movie entry wins, and the
        // original order is kept for everything else.
        val combined = moviesResult + tvResult
        // Keeps the first item for each media type and id
        val seen = HashSet<String>()
        val filtered = ArrayList<MediaItem>()
        for (item in combined) {
            val key = item.mediaType + item.id
            if (seen.add(key)) {
                filtered.add(item)
            }
        }
        return filtered
    }
}
