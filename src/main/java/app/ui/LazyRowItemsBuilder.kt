/*
 * Fills a lazy list scope with one RowItemCard per item, and every card gets the same click
 * callback.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyRowItemsBuilder<T>(
    private val items: List<T>,
    private val onItemClick: (T) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item -> ComposeScreens.RowItemCard(item, onItemClick) }
    }
}
