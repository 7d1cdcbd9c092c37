package app.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The small composable pieces reach some neighbours under other names. Each name below is the
// piece that does the work, called with the same arguments in the same order.

/** The action card's icon tile content. */
@Composable
fun ActionCardIcon(iconRes: Int, contentDescription: String) = SocialIconContent(iconRes, contentDescription)()

/** The "See All" click of a category header: WatchlistActions kind 0 hands the title and items on. */
fun ClickLambda(onClick: (String, List<AppCategory>) -> Unit, title: String, items: List<AppCategory>, kind: Int): () -> Unit =
    { WatchlistActions(onClick, title, items, kind)() }

/** The detail list's overview and buttons item. */
internal typealias ButtonsLambda = DetailOverviewItem

/** The detail list's cast rail item (ListItemContent kind 0). */
fun ItemsLambda(kind: Int, data: Any, onItemClick: (Any?) -> Unit) = ListItemContent(kind, data, onItemClick)

/** Fixed items of the detail list. */
object ComposableItems {
    /** Shown while the chosen season's episodes load. */
    val headerItem = ComposeLambda.episodesLoadingItem
}

/** A lazy row's entries: ItemComposableLambda, whose kind picks the card. */
typealias LazyItemContent = ItemComposableLambda

/** A row of a titled media list. */
@Composable
fun AppItemRow(item: AppItem, onItemClick: (AppItem) -> Unit) = AppComposables.SearchMediaRow(item, onItemClick)

/** One grid row of up to three posters (ItemComposableLambda kind 2). */
@Composable
fun <T> LazyItemScope.GridRow(row: List<T>, onItemClick: (T) -> Unit) = ItemComposableLambda(listOf(row), onItemClick, 2)(this, 0)

/** A status line of the search list: StatusOrSharePanelItem kind 1 shows [text]. */
fun StatusMessageItem(text: String, kind: Int): @Composable LazyItemScope.() -> Unit =
    { with(StatusOrSharePanelItem(kind = kind, text = text)) { renderContent() } }

/** The search results' content types: like the NullResultLambda ones, it reports no type. */
object SearchContentTypes {
    val instance: (Any?) -> Any? = NullResultLambda(10)
}

/** The search list's field row, under the argument names the results list passes. */
@Composable
internal fun LazyItemScope.SearchFieldItem(query: String, onQueryChange: (String) -> Unit, onSearchClick: ActivityResultLauncher<Intent>) =
    with(SearchFieldItem(value = query, onValueChange = onQueryChange, globalSearchLauncher = onSearchClick)) { Content() }
