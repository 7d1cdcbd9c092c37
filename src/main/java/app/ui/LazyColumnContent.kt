/*
 * Fills a lazy column for a media detail screen. A header and a button row always come first. An
 * items row wired to onGenreSelect follows when items is not empty, then a section header when
 * showHeader is set. For TV titles only, a tile header comes next, followed by one lazy item per
 * secondary tile. Callbacks and lists go to the per-item lambdas unchanged.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnContent(
    val items: List<Any?>,
    val showHeader: Boolean,
    val config: MediaItem,
    val primaryTiles: List<Any?>,
    val secondaryTiles: List<Any?>,
    val onTopAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val isEnabled: Boolean,
    val onFirstButton: () -> Unit,
    val onSecondButton: () -> Unit,
    val onThirdButton: () -> Unit,
    val onGenreSelect: (Any?) -> Unit,
    val spacing: Int,
    val onRowSelect: (Any?) -> Unit,
    val itemContent: (Any?, Any?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { HeaderLambda(config, onTopAction)(this) }
        scope.item {
            ButtonsLambda(config, onSecondAction, onItemClick, isEnabled, onFirstButton, onSecondButton, onThirdButton)(this)
        }
        if (items.isNotEmpty()) {
            scope.item { ItemsLambda(0, items, onGenreSelect)(this) }
        }
        if (showHeader) {
            scope.item(content = ComposableItems.headerItem)
        }
        // Season tiles are only shown for TV shows
        if (config.type == "tv") {
            val primary = primaryTiles
            val hasPrimary = primary.isNotEmpty()
            val secondary = secondaryTiles
            // The tile section appears when either list has entries. With three primary tiles and
            // no secondary ones, the header shows but no tile items follow, since size is 0.
            if (hasPrimary || secondary.isNotEmpty()) {
                scope.item { TileHeaderLambda(spacing, primary, onRowSelect)(this) }
                val size = secondary.size
                // Keys are null, so Compose keys these items by their index.
                scope.items(size, null, LazyRowItemsBuilder(3, secondary, NullResultLambda.NULL_LAMBDA_3)) { index ->
                    TileLambda(secondary, itemContent, config, spacing)(this, index)
                }
            }
        }
    }
}
