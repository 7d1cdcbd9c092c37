/*
 * Works as a click callback for the selected catalog item. It saves progress (1, 1), mirrors it
 * into targetState, reloads the shared list from storage and publishes one player route.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class PlayFirstEpisodeAction(
    private val context: Context,
    private val sourceState: MutableState<CatalogItem?>,
    private val targetState: MutableState<ContinueWatchingItem>,
    private val items: SnapshotStateList<ContinueWatchingItem>,
    private val resultState: MutableState<List<ResumeRequest>>
) : () -> Unit {
    override fun invoke() {
        // If sourceState is null when this runs, it throws here, before anything is saved.
        val progress = ContinueWatchingItem(sourceState.value!!, 1, 1)
        saveContinueWatching(context, progress)
        targetState.value = progress
        items.clear()
        items.addAll(loadContinueWatching(context))
        resultState.value = listOf(buildPlayerRoute(sourceState.value!!.id, 1, 1))
    }
}
