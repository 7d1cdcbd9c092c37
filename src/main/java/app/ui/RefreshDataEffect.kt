/*
 * Reloads a title's seasons on the IO dispatcher, selects the first one, then loads that season's
 * episodes, with the loading flag set for the whole run.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun refreshData(
    items: SnapshotStateList<Int>,
    targetItems: SnapshotStateList<EpisodeItem>,
    loading: MutableState<Boolean>,
    selectedSource: MutableState<Content?>,
    selectedCount: MutableState<Int>
) {
    AppComposables.setBooleanState(loading, true)
    items.clear()
    // A source must already be selected, or the !! throws.
    val sourceId = selectedSource.value!!.id
    // An empty result still yields a single selectable entry.
    items.addAll(
        withContext(Dispatchers.IO) {
            loadSeasonNumbers(sourceId)
        }.ifEmpty { listOf(1) }
    )
    val firstEpisode = items.firstOrNull() ?: 1
    run { firstEpisode }.also {
        selectedCount.value = it
    }
    targetItems.clear()
    val targetSourceId = selectedSource.value!!.id
    // The count is read after the assignment above, so seasons [2, 3] load the episodes of season
    // 2.
    val count = selectedCount.value
    targetItems.addAll(
        withContext(Dispatchers.IO) {
            loadSeasonEpisodes(targetSourceId, count)
        }
    )
    AppComposables.setBooleanState(loading, false)
}
