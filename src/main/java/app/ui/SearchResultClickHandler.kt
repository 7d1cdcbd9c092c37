/*
 * Turns a tap on a search result into a call to AppComposables.selectResult. The scope and the
 * screen's query, recent-search, result, top-search, loading and error state are captured once at
 * construction.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class SearchResultClickHandler(
    private val scope: CoroutineScope,
    private val queryState: MutableState<Any?>,
    private val recentSearches: SnapshotStateList<Any?>,
    private val results: SnapshotStateList<Any?>,
    private val topSearches: SnapshotStateList<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int
) : (MediaItem) -> Unit {

    override fun invoke(item: MediaItem) {
        // Every tap passes the same captured state holders plus the tapped item, so selectResult
        // can update the screen's state in place.
        AppComposables.selectResult(
            scope,
            queryState,
            recentSearches,
            results,
            topSearches,
            loadingState,
            errorState,
            item
        )
    }
}
