package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GridPageStarter(
    private val scope: CoroutineScope,
    private val resultList: SnapshotStateList<MediaItem>,
    private val queryState: MutableState<String>,
    private val searchingState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
    private val pendingCountState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val genreState: MutableState<String>,
    private val pathState: MutableState<String>,
) : () -> Unit {
    /**
     * Each call starts a new coroutine, so repeat taps start more loads. GridPageLoader.run's early
     * return on its searching and completed flags is what keeps them from adding duplicate
     * results.
     */
    override fun invoke() {
        scope.launch {
            GridPageLoader(
                resultList, queryState, searchingState, completedState,
                pendingCountState, pageState, genreState, pathState,
            ).run()
        }
    }
}
