/*
 * Switches the detail view to another season. The loading flag goes up, the chosen number is
 * stored, and the episode list is emptied and refilled from the IO dispatcher before the flag goes
 * down. The wrapper class holds the states untyped and casts them back when the coroutine runs.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun setLoading(
    selectedCount: Int,
    targetItems: SnapshotStateList<EpisodeItem>,
    loading: MutableState<Boolean>,
    selectedCountState: MutableState<Int>,
    selectedSource: MutableState<Content?>
) {
    AppComposables.setBooleanState(loading, true)
    selectedCountState.value = selectedCount
    // Clearing first keeps episodes of the previous season from mixing into the new list.
    targetItems.clear()
    selectedSource.value!!.let { content ->
        targetItems.addAll(
            withContext(Dispatchers.IO) {
                loadSeasonEpisodes(content.id, selectedCount)
            }
        )
        AppComposables.setBooleanState(loading, false)
    }
}

/**
 * The season picker's coroutine: [setLoading] over the detail's states, which its callers hold
 * untyped. [completion] is the decompiled call's continuation slot; callers pass null.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SetLoadingCoroutine(
    private val selectedCount: Int,
    private val targetItems: SnapshotStateList<*>,
    private val loading: MutableState<*>,
    private val selectedCountState: MutableState<*>,
    private val selectedSource: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked, so a state of another element type is not caught here but only
     * where its values are used.
     */
    override suspend fun invoke(scope: CoroutineScope) = setLoading(
        selectedCount,
        targetItems as SnapshotStateList<EpisodeItem>,
        loading as MutableState<Boolean>,
        selectedCountState as MutableState<Int>,
        selectedSource as MutableState<Content?>,
    )
}
