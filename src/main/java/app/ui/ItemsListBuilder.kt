/*
 * Adds one lazy list entry per element of items and hands each element to itemContent; an empty
 * list adds nothing.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private class ItemsListBuilder(
    private val items: List<*>,
    private val itemContent: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            itemContent(item)
        }
    }
}
