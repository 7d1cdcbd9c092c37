/*
 * Loads the home rows and the streaming services in one coroutine. Each row spec is fetched
 * concurrently with async, and all the fetches are awaited together. Each nonempty result is
 * stored in the observable map under its title and saved under its cache key. The services are
 * then reloaded on the IO dispatcher. CacheRowsFetch returns all of this as a suspend lambda to
 * run in a caller's scope.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

private class LoadHomeRowsCoroutine(
    private val sources: List<CacheRowSpec>,
    private val services: SnapshotStateList<StreamingService>,
    private val episodesBySource: SnapshotStateMap<String, List<MediaItem>>,
    private val context: Context
) {

    /**
     * If any row fetch throws, awaitAll throws before the loop runs, so no row from that pass is
     * stored.
     */
    suspend fun invoke(scope: CoroutineScope) {
        (sources.map { scope.async { LoadResultCoroutine(it, null).invoke() } }.awaitAll()).let { results ->
            results.forEach {
                val source = it.first
                val arr = it.second
                // An empty fetch leaves the earlier row and its cache as they were.
                if (arr.isNotEmpty()) {
                    episodesBySource[source.title] = arr; ComposeScreens.saveItemsForKey(context, source.cacheKey, arr)
                }
            }
        }

        // A failed reload leaves the current list untouched.
        runCatching { withContext(Dispatchers.IO) { ReloadItemsTask(2, null).invoke() } }.getOrDefault(emptyList()).let {
            // The list is replaced only when the reload returned services.
            if (it.isNotEmpty()) {
                services.clear()
                services.addAll(it)
            }
        }
    }
}

/**
 * The home rows' fetch: each of [rowSpecs] into [rowItems] under its title and into its cache, then
 * the streaming services into [streamingServices].
 */
fun CacheRowsFetch(
    rowSpecs: List<CacheRowSpec>,
    streamingServices: SnapshotStateList<StreamingService>,
    rowItems: SnapshotStateMap<String, List<MediaItem>>,
    context: Context
): suspend CoroutineScope.() -> Unit = { LoadHomeRowsCoroutine(rowSpecs, streamingServices, rowItems, context).invoke(this) }
