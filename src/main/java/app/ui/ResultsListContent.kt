/*
 * Fills a lazy list in a fixed order: a leading item, a search field bound to subtitle, a banner
 * when showBanner is set, a status message when headerTitle is non-blank, a section title, and
 * then one row per entry of a list chosen by precedence. The chosen list drives both each row's
 * content type and its composable, so the two always index the same data.
 */
package app.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope

internal class ResultsListContent(
    private val showBanner: Boolean,
    private val headerTitle: String,
    private val featuredItems: List<AppCategory>,
    private val subtitle: String,
    private val secondaryItems: List<HomeListItem>,
    private val fallbackItems: List<HomeListItem>,
    private val onHeaderClick: (String) -> Unit,
    private val extraContent: ActivityResultLauncher<Intent>,
    private val onItemClick: (HomeListItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item(content = ComposeLambda.searchItem)
            item {
                SearchFieldItem(
                    query = subtitle,
                    onQueryChange = onHeaderClick,
                    onSearchClick = extraContent
                )
            }
            if (showBanner) {
                item(content = ComposeLambda.searchingItem)
            }
            if (!headerTitle.isBlank()) {
                item(content = StatusMessageItem(headerTitle, 1))
            }
            // Featured items win; a blank query falls back to the secondary list when it has entries
            val buildArr = when {
                // Example: with no featured items, subtitle "" and three secondary items, three
                // secondary rows are shown; with subtitle "a", the fallback list is used instead.
                featuredItems.isNotEmpty() -> featuredItems
                subtitle.isBlank() && secondaryItems.isNotEmpty() -> secondaryItems
                else -> fallbackItems
            }

            item {
                SearchSectionTitle(
                    subtitle,
                    featuredItems,
                    secondaryItems
                )(this)
            }
            items(
                count = buildArr.size,
                key = null,
                contentType = ItemContentLambda(
                    10,
                    buildArr,
                    SearchContentTypes.instance
                ),
                itemContent = { ItemComposableLambda(buildArr, onItemClick, 5)(this, it) }
            )
        }
    }
}
