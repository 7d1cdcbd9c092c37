package app.ui;

import androidx.compose.foundation.lazy.LazyListState;

/**
 * Asks for more items when a received index reaches the last three positions of the list.
 */
public final class ScrollEndCollector implements flow.ValueCollector {
    public final LazyListState listState;
    public final boolean exhausted;
    public final functions.Action onNearEnd;

    public ScrollEndCollector(LazyListState listState, boolean exhausted, functions.Action onNearEnd) {
        this.listState = listState;
        this.exhausted = exhausted;
        this.onNearEnd = onNearEnd;
    }

    @Override
    public final Object emit(Object value, continuation.ContinuationCallback completion) {
        int index = ((Number) value).intValue();
        int totalItemsCount = this.listState.getLayoutInfo().getTotalItemsCount();
        // With 20 items, an index of 17 or more triggers. Nothing happens once exhausted or while
        // the list is empty.
        if (!this.exhausted && totalItemsCount > 0 && index >= totalItemsCount - 3) {
            this.onNearEnd.invoke();
        }
        return base.UnitValue.INSTANCE;
    }
}
