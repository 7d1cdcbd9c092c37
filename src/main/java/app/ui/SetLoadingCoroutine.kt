package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun setLoading(
    selectedCount: Int,
    targetItems: SnapshotStateList<MediaItem>,
    loading: MutableState<Boolean>,
    selectedCountState: MutableState<Int>,
    selectedSource: MutableState<Content?>
) {
    AppComposables.setBooleanState(loading, true)
    // The new count is published before loading, so the selection updates immediately.
    selectedCountState.value = selectedCount
    targetItems.clear()
    // Requires a selected source; a null value throws before any load starts.
    selectedSource.value!!.let { content ->
        targetItems.addAll(
            withContext(Dispatchers.IO) {
                loadItemsForCount(content.id, selectedCount)
            }
        )
        AppComposables.setBooleanState(loading, false)
    }
}
