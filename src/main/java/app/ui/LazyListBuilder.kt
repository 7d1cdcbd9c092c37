/*
 * Fills a lazy list with a header, the entries in rows of three, and a loading footer only when
 * asked.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private fun <T> LazyListScope.LazyListBuilder(
    rows: List<T>,
    showFooter: Boolean,
    onClick: () -> Unit,
    title: String,
    onItemClick: (T) -> Unit
) {
    item { GridHeaderItem(onClick, title) }

    // Lay the entries out three per row.
    val rows = rows.chunked(3)
    // Seven entries give rows of 3, 3 and 1.
    items(rows) { row ->
        GridRow(row, onItemClick)
    }

    if (showFooter) {
        item(content = ComposeLambda.loadingMoreItem)
    }
}
