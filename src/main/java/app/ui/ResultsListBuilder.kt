/*
 * Fills a lazy list with results sections in a fixed order. It adds the grouped header item, then
 * the footer item, then a flat item section when the list is not empty, then one section per map
 * entry, and last the refreshing item when more results exist.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

class ResultsListBuilder(
    private val items: List<Any?>,
    private val groups: Map<String, List<MediaItem>>,
    private val hasMore: Boolean,
    private val header: (Any?) -> Unit,
    private val footerItems: List<Any?>,
    private val footer: (Any?) -> Unit,
    private val emptyContent: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // The argument must be a LazyListScope, or this cast throws.
        val scope = p as LazyListScope
        val groupsCopy = groups
        val headerLambda = header
        scope.item(content = ListItemContent(2, groupsCopy, headerLambda))
        scope.item(content = ListItemContent(1, footerItems, footer))
        if (!items.isEmpty()) {
            scope.item(content = ScreenContentLambda(items, header, emptyContent, 0))
        }
        val subGroups = groups.entries
        // Group sections follow the map's iteration order, and an empty map adds none.
        for (item in subGroups) {
            scope.item(
                content = ScreenContentLambda(
                    item.key,
                    item.value,
                    header,
                ),
            )
        }
        // When hasMore is false, the list ends with the last group section.
        if (hasMore) {
            scope.item(content = ComposeLambda.refreshingItem)
        }
    }
}
