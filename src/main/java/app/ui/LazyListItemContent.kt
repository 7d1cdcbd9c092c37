/*
 * Renders one continue-watching card for a given list index, with the item click and action
 * callbacks bound.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyListItemContent(
    private val items: List<ContinueWatchingItem>,
    private val onItemClick: (ContinueWatchingItem) -> Unit,
    private val onItemAction: (ContinueWatchingItem) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // `index` must lie in `0 until items.size`, or `items[index]` throws, so the list's item
        // count has to match `items.size`.
        ComposeScreens.continueWatchingCard(items[index], onItemClick, onItemAction)
    }
}
