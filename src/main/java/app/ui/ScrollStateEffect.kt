package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Collects until its coroutine is cancelled. snapshotFlow also emits the initial value, so
 * onScroll fires once at start if the list is idle and autoScroll is true.
 */
suspend fun ScrollStateEffect(listState: LazyListState, autoScroll: Boolean, onScroll: () -> Unit) {
    snapshotFlow { listState.isScrollInProgress }.collect { isScrolling ->
        if (!isScrolling && autoScroll) onScroll()
    }
}
