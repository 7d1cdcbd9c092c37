/*
 * Flow collector that treats each emitted value as an item index and calls onNearEnd once that
 * index reaches the last three items of the list.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScrollEndCollector implements FlowCollector<Object> {
    public final LazyListState listState;
    public final boolean exhausted;
    public final Function0<Unit> onNearEnd;

    public ScrollEndCollector(LazyListState listState, boolean exhausted, Function0<Unit> onNearEnd) {
        this.listState = listState;
        this.exhausted = exhausted;
        this.onNearEnd = onNearEnd;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        int index = ((Number) value).intValue();
        int totalItemsCount = this.listState.getLayoutInfo().getTotalItemsCount();
        // With 20 items, an index of 17 or above fires. An empty list never fires, nor does a
        // collector built with exhausted set, and each qualifying emission fires again.
        if (!this.exhausted && totalItemsCount > 0 && index >= totalItemsCount - 3) {
            this.onNearEnd.invoke();
        }
        return Unit.INSTANCE;
    }
}
