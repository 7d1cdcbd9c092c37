/*
 * Adds one lazy item per entry in items, each drawn by LazyItemContent with the click callback,
 * keyed by index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

class LazyRowContent(
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val list = items
        scope.items(list.size, null, LazyRowItemsBuilder(8, list, NullResultLambda.NULL_LAMBDA_7)) { index ->
            LazyItemContent(list, onItemClick, 4)(this, index)
        }
    }
}
