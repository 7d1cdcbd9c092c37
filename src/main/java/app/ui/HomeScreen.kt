/*
 * Draws the home feed, a paged poster grid, a genre list and horizontal poster rails with Compose.
 * All data arrives as parameters and every tap goes back through a callback, so none of these
 * functions keep state of their own. homeScreen stacks optional continue-watching and provider
 * strips above one rail per map entry, and mediaRail draws each rail. gridScreen watches its
 * scroll position to ask for more items, and shows a spinner item below the posters while its flag
 * is set. Small helpers supply the shared title, chip, loading and nav-icon pieces, coloured from
 * the shared titleColor, subtitleColor and accentColor values.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each optional section is left out entirely when its list is empty, so an empty continue list or
 * provider list leaves no header or gap behind.
 */
@Composable
fun homeScreen(
    rows: Map<String, List<MediaItem>>,
    continueItems: List<ContinueItem>,
    providers: List<StreamingService>,
    hasMore: Boolean,
    onOpen: (MediaItem) -> Unit,
    onRemoveContinue: (ContinueItem) -> Unit,
    onProvider: (StreamingService) -> Unit
) {
    LazyColumn(contentPadding = PaddingValues(bottom = 18.dp)) {
        if (continueItems.isNotEmpty()) {
            // Fixed keys let Compose keep each section's inner scroll position across
            // recompositions. Every key in this LazyColumn must be distinct, so no row title may
            // equal "continue" or "providers".
            item(key = "continue") {
                Column(modifier = Modifier.padding(top = 18.dp)) {
                    Text("Continue Watching", modifier = Modifier.padding(horizontal = 16.dp), color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black)
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        items(continueItems) { item ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                posterCard(item, onOpen)
                                // Removing only reports the item upward; the strip changes once
                                // the caller passes in a new continueItems list.
                                heroMiniAction(Icons.Filled.Close, "Remove") { onRemoveContinue(item) }
                            }
                        }
                    }
                }
            }
        }

        if (providers.isNotEmpty()) {
            item(key = "providers") {
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(providers) { provider ->
                        Box(modifier = Modifier.clickable { onProvider(provider) }) { glowChip(provider) }
                    }
                }
            }
        }

        // Rails appear in the map's iteration order, one list item each, keyed by title; map keys
        // are unique, so the rails never share a key. A title mapped to an empty list still gets a
        // rail, which shows the placeholder text.
        rows.forEach { (title, items) ->
            item(key = title) { mediaRail(title, items, onOpen) }
        }

        // The unkeyed spinner is always the last list item, shown for as long as the caller
        // reports more to come.
        if (hasMore) {
            item { CircularProgressIndicator(modifier = Modifier.padding(18.dp), color = accentColor) }
        }
    }
}

@Composable
fun gridScreen(
    title: String,
    items: List<MediaItem>,
    hasMore: Boolean,
    onBack: () -> Unit,
    onLoadMore: () -> Unit,
    onOpen: (MediaItem) -> Unit
) {
    // Remembered state keeps the scroll position when a new page enlarges items, and it lets the
    // effect below read the layout.
    val listState = rememberLazyListState()
    // Asks for the next page once the last item scrolls into view.
    LaunchedEffect(listState, items.size, hasMore) {
        // The caller passes its loading flag (the spinner below): more may be asked for only
        // while no page is loading.
        val hasMore = !hasMore
        // snapshotFlow emits again whenever the last visible index changes. totalItemsCount also
        // counts the header row and any spinner item, so with a header and 20 posters and no
        // spinner (21 items), the check passes once index 20 is visible. Because the effect is
        // keyed on items.size and the flag, it restarts after each page and can fire again.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (hasMore && lastVisible != null && lastVisible >= listState.layoutInfo.totalItemsCount - 1) onLoadMore()
            }
    }
    // The header row is item 0, so each poster's list index is one more than its position in
    // items.
    LazyColumn(state = listState, contentPadding = PaddingValues(horizontal = 14.dp, vertical = 14.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = titleColor) }
                Text(title, color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black)
            }
        }
        items(items) { item -> posterCard(item, onOpen) }
        if (hasMore) {
            item { CircularProgressIndicator(modifier = Modifier.padding(18.dp), color = accentColor) }
        }
    }
}

/**
 * The padding wraps the whole LazyColumn, so the header and the genre rows share one inset, and
 * each row is tappable across its full text width.
 */
@Composable fun genresScreen(title: String, genres: List<Genre>, onBack: () -> Unit, onGenre: (Genre) -> Unit) {
    LazyColumn(Modifier.padding(16.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = titleColor) }
                Text(title, color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black)
            }
        }
        items(genres) { genre ->
            Text(genre.genreName, modifier = Modifier.clickable { onGenre(genre) }.padding(vertical = 12.dp), color = titleColor)
        }
    }
}

@Composable
fun mediaRail(
    title: String,
    items: List<MediaItem>,
    onOpen: (MediaItem) -> Unit
) {
    Column(modifier = Modifier.padding(top = 18.dp)) {
        // A blank title drops only the heading; the 18dp top padding stays, so an untitled rail
        // keeps the same gap from the section above.
        if (title.isNotBlank()) {
            Text(title, modifier = Modifier.padding(horizontal = 16.dp), color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black)
        }
        // An empty list shows a line of text instead of an empty LazyRow, so the rail keeps some
        // height.
        if (items.isEmpty()) {
            Text("Nothing here yet.", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = subtitleColor)
        } else {
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(items) { item -> posterCard(item, onOpen) }
            }
        }
    }
}

@Composable
fun heroMiniAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp padding is part of the touch area.
    Column(modifier = Modifier.clickable { onClick() }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, contentDescription = label, modifier = Modifier.size(30.dp), tint = titleColor)
        Text(label, color = titleColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun glowChip(label: String) {
    // RoundedCornerShape(50) is a percentage of the smaller side, which makes both ends of the
    // chip fully round; maxLines = 1 keeps long labels from wrapping inside the row.
    Surface(shape = RoundedCornerShape(50), color = Color(0x3311F5D0), border = BorderStroke(1.dp, Color(0x6611F5D0))) {
        Text(label, modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
    }
}

/**
 * A small 24dp spinner beside a text label, for inline loading states, unlike the larger list-end
 * spinners used above.
 */
@Composable fun loadingBlock(label: String) { Row(Modifier.padding(18.dp), verticalAlignment = Alignment.CenterVertically) { CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor); Spacer(Modifier.width(12.dp)); Text(label, color = subtitleColor) } }


@Composable
fun navIcon(tab: HomeTab) {
    // The when is used as a value, so it must cover every HomeTab; adding a tab will not compile
    // until it has an icon here.
    val icon = when (tab) {
        HomeTab.Home -> Icons.Filled.Home
        HomeTab.Movies -> Icons.Filled.Movie
        HomeTab.TV -> Icons.Filled.Tv
        HomeTab.Search -> Icons.Filled.Search
        HomeTab.Settings -> Icons.Filled.Settings
    }
    // The tab label doubles as the accessibility description. With no tint given, the icon takes
    // the content color from whatever surrounds it.
    Icon(icon, contentDescription = tab.label, modifier = Modifier.size(28.dp))
}
