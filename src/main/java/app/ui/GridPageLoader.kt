/*
 * Loads the next page of grid results for the current query and adds the new items to the shared
 * result list. The query picks the source: genre, person, provider, or a path URL. Any other
 * query, or a blank path, yields no items. The state objects are shared with the caller and act as
 * flags. The searching flag blocks overlapping runs, and an empty page sets the completed flag, so
 * later runs return at once while it stays set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GridPageLoader(
    private val resultList: SnapshotStateList<MediaItem>,
    private val queryState: MutableState<String>,
    private val searchingState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
    private val pendingCountState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val genreState: MutableState<String>,
    private val pathState: MutableState<String>,
) {
    suspend fun run() {
        val query = queryState.value
        // Nothing is loaded for a blank query, while a run is in progress, or once the list is
        // marked complete.
        if (query.isBlank() || searchingState.value || completedState.value) return

        searchingState.value = true
        // The counter is raised before fetching, and its new value is passed to each fetcher.
        pendingCountState.value = getIntState(pendingCountState) + 1

        // A failed load is treated like an empty result.
        val list = runCatching {
            // The query string itself chooses the source, not the genre or path values.
            when (query) {
                "genre" -> withContext(
                    Dispatchers.IO,
                    GenreGridFetcher(genreState.value, pageState.value, pendingCountState.value),
                )

                "person" -> withContext(
                    Dispatchers.IO,
                    PersonCreditsLoader(pageState.value, pendingCountState.value),
                )

                "path" -> if (pathState.value.isNotBlank()) {
                    // A path fetch adds the counter's value to the path as a page parameter.
                    val url = withPageParam(pendingCountState.value, pathState.value)
                    fetchListPage(url)
                } else {
                    emptyList()
                }

                "provider" -> withContext(
                    Dispatchers.IO,
                    ProviderLoader(pageState.value, pendingCountState.value),
                )

                else -> emptyList()
            }
        }.onFailure {
            // A cancelled load is no empty page: the increment and the searching flag are undone,
            // so a later run can load this page again, and the cancellation goes on.
            if (it is CancellationException) {
                pendingCountState.value = getIntState(pendingCountState) - 1
                searchingState.value = false
                throw it
            }
        }.getOrDefault(emptyList())

        // An empty or failed page takes back this run's increment, for example 3 to 4 and back to
        // 3, and marks the list complete.
        if (list.isEmpty()) {
            pendingCountState.value = getIntState(pendingCountState) - 1
            completedState.value = true
        }

        if (list.isNotEmpty()) {
            // Items are keyed by type joined with id and are checked only against items already in
            // the list, so a page that repeats shown items adds just the new ones.
            val existingIds = resultList.map { it.type + it.id }.toSet()
            resultList.addAll(list.filter { (it.type + it.id) !in existingIds })
        }

        searchingState.value = false
    }
}
