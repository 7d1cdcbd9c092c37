/*
 * Fills a lazy list with one header row, then one row per app item. Every row gets the same click
 * callback.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class BackHeaderListContent(
    private val items: List<AppItem>,
    private val headerAction: () -> Unit,
    private val title: String,
    private val onItemClick: (AppItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The header row is built from the title and header action, then composed at once in the
        // item's scope.
        listScope.item(content = { BackHeaderRowContent(title, headerAction)(this) })
        listScope.items(items) { item ->
            AppItemRow(item, onItemClick)
        }
    }
}
