/*
 * Builds the title detail page, the embedded web player and a few small UI pieces, and stores
 * continue-watching and media lists as JSON strings in the "zedorbit" shared preferences.
 * DetailScreen draws whatever lists and flags it is given and reports taps through callbacks, so
 * the caller owns seasons, episode loading and the saved flag. EmbedPlayer shows a PlayerRoute,
 * such as one from buildPlayerRoute, in a WebView. Its fullscreen state comes back from
 * FullscreenHandler, and the view factory and the dispose teardown share one WebView reference.
 * Each save function rewrites its whole preference value on every call.
 */
package app.ui

import android.webkit.WebViewClient
import app.screen.WebViewLambda
import android.app.Activity
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import org.json.JSONArray

// Keeps at most 40 entries; the refreshed item is appended after the older ones.
fun saveContinueWatching(context: Context, item: ContinueItem) {
    // Dropping any entry with the same key first keeps keys unique, which the rail's LazyRow keys
    // rely on. Re-saving a title moves it to the end instead of adding a duplicate.
    val existing = loadContinueWatching(context).filterNot { it.key == item.key }
    // take(39) keeps the first 39 remaining entries in loaded order, so with 40 stored and a new
    // key the last stored entry is dropped. The saved item always gets a fresh updatedAt, whatever
    // value it carried in.
    val updated = existing.take(39) + listOf(item.copy(updatedAt = System.currentTimeMillis()))
    val array = JSONArray()
    updated.forEach { array.put(it.toJson()) }
    // The whole list is written as one JSON string. apply() updates the in-memory preferences at
    // once and writes to disk in the background, so a load right after this call sees the new
    // list.
    context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
        .edit()
        .putString("continue_watching", array.toString())
        .apply()
}

@Composable
fun ContinueWatchingRail(items: List<ContinueItem>, onOpen: (ContinueItem) -> Unit, onRemove: (ContinueItem) -> Unit) {
    Column(modifier = Modifier.padding(top = 18.dp)) {
        Text("Continue Watching", color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(horizontal = 16.dp))
        Text("Saved locally until you remove it or mark it watched.", color = subtitleColor, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp))
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Compose rejects duplicate keys within one lazy list, so callers must pass items with
            // distinct keys. Each card shows the item's media, but a tap hands back the whole
            // ContinueItem.
            items(items, key = { it.key }) { item -> PosterCard(item.media, { onOpen(item) }) }
        }
    }
}

/**
 * Builds a TV episode URL without checking its inputs. For showId 1399, season 1, episode 2 the
 * path ends in /tv/1399/1/2 and is followed by the same fixed query string on every call.
 */
fun buildPlayerRoute(
    showId: Int,
    season: Int,
    episode: Int,
): PlayerRoute {
    val baseUrl = buildString {
        append("https://player.videasy.net/tv/")
        append(showId)
        append("/")
        append(season)
        append("/")
        append(episode)
        append("?autoplay=true&autoPlay=true&start=true&nextEpisode=true&episodeSelector=true&autoplayNextEpisode=true&overlay=true&color=20F2D1")
    }
    return PlayerRoute(baseUrl)
}

/**
 * Lays out three tiles in one evenly spaced row. Only the middle tile depends on state: saved
 * switches it between Check/"Added" and Add/"My List", and it calls onWatchlist either way, so the
 * caller decides whether a tap adds or removes.
 */
@Composable
fun DetailActions(
    saved: Boolean,
    onTrailer: () -> Unit,
    onWatchlist: () -> Unit,
    onShare: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        ActionTile({ Icon(Icons.Filled.PlayArrow, contentDescription = null) }, "Trailer", onTrailer)
        ActionTile({ Icon(if (saved) Icons.Filled.Check else Icons.Filled.Add, contentDescription = null) }, if (saved) "Added" else "My List", onWatchlist)
        ActionTile({ Icon(Icons.Filled.Share, contentDescription = null) }, "Share", onShare)
    }
}

/**
 * Stores at most the first 80 items under key, plus a write timestamp under key with "_updated_at"
 * appended. For "trending" that means "trending" and "trending_updated_at", written in one edit so
 * both land together. An empty list is stored as "[]".
 */
fun saveItemsForKey(context: Context, key: String, items: List<MediaItem>) {
    val array = JSONArray()
    items.take(80).forEach { array.put(it.toJson()) }
    context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
        .edit()
        .putString(key, array.toString())
        .putLong("${key}_updated_at", System.currentTimeMillis())
        .apply()
}

@Composable
fun DetailScreen(
    item: MediaItem,
    episodes: List<EpisodeItem>,
    seasonNumbers: List<Int>,
    selectedSeason: Int,
    cast: List<CastMember>,
    loadingEpisodes: Boolean,
    onBack: () -> Unit,
    saved: Boolean,
    onWatchlist: () -> Unit,
    onPlayMovie: (MediaItem) -> Unit,
    onPlayFirstEpisode: () -> Unit,
    onLoadEpisodes: () -> Unit,
    onSelectSeason: (Int) -> Unit,
    onPlayEpisode: (Int, Int) -> Unit,
    onOpenCast: (CastMember) -> Unit,
    onShare: () -> Unit,
    onTrailer: () -> Unit,
) {
    // All content sits in a single LazyColumn item, so the episode and cast sections are composed
    // together with the header rather than lazily. The LazyColumn mainly supplies scrolling and
    // bottom padding.
    LazyColumn(
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item {
            Column(Modifier.fillMaxWidth()) {
                // The 560dp hero has a black base with a gradient that darkens toward the bottom
                // and ends in screenBackground. This keeps the text pulled up over it readable and
                // blends the hero into the page.
                Box(Modifier.fillMaxWidth().height(560.dp).background(Color.Black)) {
                    Box(
                        Modifier.fillMaxSize().background(
                            Brush.verticalGradient(
                                listOf(Color.Black.copy(alpha = .14f), Color.Transparent, Color.Black.copy(alpha = .72f), screenBackground),
                            ),
                        ),
                    )
                    // statusBarsPadding keeps the back button below the status bar when the hero
                    // is drawn under it.
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(14.dp).size(44.dp).clip(CircleShape).background(Color.Black.copy(alpha = .34f)),
                    ) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = titleColor)
                    }
                }
                // offset moves the column up 92dp to overlap the hero's dark lower edge. Offset
                // does not change the measured size, so 92dp of empty space stays below the
                // column.
                Column(Modifier.padding(horizontal = 16.dp).offset(y = (-92).dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(item.title, color = titleColor, fontSize = 34.sp, fontWeight = FontWeight.Black, lineHeight = 36.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A year or rating of zero or less counts as missing, and its badge is
                        // skipped. The type badge always shows, e.g. "tv" becomes "TV".
                        if (item.year > 0) Badge(item.year.toString())
                        // format uses the default locale, so 7.846 shows as "TMDB 7.8", or with a
                        // comma as the decimal separator in some locales.
                        if (item.rating > 0) Badge("TMDB ${"%.1f".format(item.rating)}", accentColor)
                        Badge(item.type.uppercase())
                    }
                    Text(item.overview, color = subtitleColor, fontSize = 14.sp, lineHeight = 20.sp, maxLines = 6)
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                        // Only type "tv" goes through onPlayFirstEpisode. Every other type,
                        // including unknown ones, is played as a movie.
                        Button(
                            onClick = { if (item.type == "tv") onPlayFirstEpisode() else onPlayMovie(item) },
                            modifier = Modifier.weight(1f).height(54.dp),
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = titleColor, contentColor = Color.Black),
                        ) {
                            Icon(Icons.Filled.PlayArrow, contentDescription = null)
                            Spacer(Modifier.width(8.dp))
                            Text(if (item.type == "tv") "Watch S1 E1" else "Watch", fontWeight = FontWeight.Black)
                        }
                        OutlinedButton(
                            onClick = onWatchlist,
                            modifier = Modifier.width(104.dp).height(54.dp),
                            shape = RoundedCornerShape(14.dp),
                        ) {
                            // This button and the middle DetailActions tile both call onWatchlist
                            // and follow the same saved flag.
                            if (saved) {
                                Icon(Icons.Filled.Check, contentDescription = null)
                            } else {
                                Text("+")
                            }
                            Spacer(Modifier.width(6.dp))
                            Text(if (saved) "Saved" else "List", fontSize = 13.sp, fontWeight = FontWeight.Black)
                        }
                    }
                    DetailActions(
                        saved = saved,
                        onTrailer = onTrailer,
                        onWatchlist = onWatchlist,
                        onShare = onShare,
                    )
                    // The episode section needs both the "tv" type and at least one season. With
                    // an empty seasonNumbers nothing here shows, even if episodes were passed.
                    if (item.type == "tv" && seasonNumbers.isNotEmpty()) {
                        Text("Episodes", color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Black)
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Season numbers serve as item keys, so they must be distinct. Every
                            // season button looks the same; selectedSeason is not highlighted.
                            items(seasonNumbers, key = { it }) { season ->
                                OutlinedButton(onClick = { onSelectSeason(season) }, shape = RoundedCornerShape(10.dp)) {
                                    Text("S$season")
                                }
                            }
                        }
                        // While loading, the spinner replaces the list entirely. If loading ends
                        // with an empty episodes list, the section shows only its header and the
                        // season buttons.
                        if (loadingEpisodes) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                                Text(" Loading episodes...", color = subtitleColor, fontSize = 13.sp)
                            }
                        } else {
                            // A tap plays selectedSeason with the episode's own number, so
                            // episodes must hold the selected season's list. A list left over from
                            // another season would start a different episode than the row shows.
                            episodes.forEach { episode ->
                                Row(
                                    Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(cardColor).clickable { onPlayEpisode(selectedSeason, episode.episode) },
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                ) {
                                    Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                                        Text("E${episode.episode}: ${episode.title}", color = titleColor, fontSize = 14.sp, fontWeight = FontWeight.Black, maxLines = 1)
                                        Text(episode.overview, color = subtitleColor, fontSize = 11.sp, maxLines = 2)
                                    }
                                    Icon(Icons.Filled.PlayArrow, contentDescription = "Play episode", tint = titleColor, modifier = Modifier.padding(end = 12.dp).size(24.dp))
                                }
                            }
                        }
                    }
                    // Cast ids are used as LazyRow keys and must be unique.
                    if (cast.isNotEmpty()) {
                        Column(modifier = Modifier.padding(bottom = 14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text("Cast", color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Black)
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                                items(cast, key = { it.id }) { member ->
                                    Column(
                                        modifier = Modifier.width(92.dp).clip(RoundedCornerShape(12.dp)).clickable { onOpenCast(member) },
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        Text(member.name, color = titleColor, fontSize = 12.sp, fontWeight = FontWeight.Black, maxLines = 2, textAlign = TextAlign.Center)
                                        // Shows the character if present, otherwise the job title,
                                        // otherwise an empty line.
                                        Text(member.character ?: member.jobTitle.orEmpty(), color = subtitleColor, fontSize = 10.sp, maxLines = 2, textAlign = TextAlign.Center)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EmbedPlayer(
    route: PlayerRoute,
    continueItem: ContinueItem?,
    onClose: () -> Unit,
    onMarkedWatched: () -> Unit,
) {
    val context = LocalContext.current
    // activity is null when the context is not an Activity, and it is passed to FullscreenHandler
    // as is.
    val activity = context as? Activity
    var isFullscreen by remember { mutableStateOf(false) }
    // Keyed on activity, so the handler is rebuilt only when the activity changes. Its callback is
    // the only code that writes isFullscreen.
    val fullscreenHandler = remember(activity) { FullscreenHandler(activity) { isFullscreen = it } }
    // Shared with WebViewLambda kind 3, which tears this WebView down when the player closes.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    var revealControls by remember { mutableStateOf(true) }
    // Back first asks the handler to leave fullscreen. The player closes only when exitFullscreen
    // returns false.
    androidx.activity.compose.BackHandler(enabled = true) {
        if (!fullscreenHandler.exitFullscreen()) onClose()
    }
    // Every new route URL shows the overlay controls again.
    LaunchedEffect(route.url) {
        revealControls = true
    }
    DisposableEffect(Unit) {
        // WebViewLambda kind 3 switches the window to the player's landscape fullscreen now
        // (enterPlayerFullscreen); its WebViewDisposable leaves the page's fullscreen, tears the
        // WebView down and restores the window.
        val teardown = WebViewLambda(context, fullscreenHandler, webViewRef, 3).invoke(this)
        // On every dispose, the keep-screen-on flag is cleared before the teardown runs.
        onDispose {
            (context as? Activity)?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            teardown.dispose()
        }
    }
    // The WebView fills the black box, and the close button and Watched pill are drawn over its
    // top corners.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            // WebViewLambda kind 4 builds the player WebView with AdBlockWebViewClient and the
            // chrome client, loads the route and keeps the instance for the teardown.
            factory = { WebViewLambda(fullscreenHandler, route, webViewRef, 4).invoke(it as Any?) as WebView },
            // A route that changes while the player stays composed is loaded into the same WebView.
            update = { if (it.url != route.url) it.loadUrl(route.url) },
        )
        // Overlays stay hidden while the player is fullscreen.
        AnimatedVisibility(
            revealControls && !isFullscreen,
            modifier = Modifier.align(Alignment.TopStart),
        ) {
            PlayerCloseButton(onClick = onClose)
        }
        // The Watched pill also requires a continueItem, so a player without one offers only the
        // close button.
        AnimatedVisibility(
            revealControls && !isFullscreen && continueItem != null,
            modifier = Modifier.align(Alignment.TopEnd),
        ) {
            PlayerPillButton(label = "Watched", onClick = onMarkedWatched)
        }
    }
}

/** The player WebView as EmbedPlayer first built it; the player now builds it through WebViewLambda kind 4. */
fun EmbedPlayerWebView(context: Context, route: PlayerRoute, fullscreenHandler: FullscreenHandler, webViewRef: MutableState<WebView?>): WebView {
    // Delegating to webViewRef makes the assignment below visible to everything else that holds
    // the same state, such as the teardown.
    var webView by webViewRef
    return WebView(context).apply {
        setBackgroundColor(0)
        webChromeClient = fullscreenHandler
        webViewClient = WebViewClient()
        settings.apply {
            // JavaScript and DOM storage are enabled, and media may start without a user gesture,
            // so the page's own autoplay can begin as soon as the page loads.
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            displayZoomControls = false
            setSupportZoom(true)
            mediaPlaybackRequiresUserGesture = false
            // Removes the "; wv" and "Version/4.0 " tokens from the default user agent. If a token
            // is absent, replace leaves the string unchanged.
            userAgentString = userAgentString
                .replace("; wv", "")
                .replace("Version/4.0 ", "")
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
        }
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        loadUrl(route.url)
        // The reference is set after loadUrl, still inside apply, so it is in place before the
        // factory returns the view.
        webView = this
    }
}

@Composable
fun FollowSocialDialog(context: Context, onDismiss: () -> Unit) {
    // Tapping outside and tapping Close both only call onDismiss. Each social link opens its URL
    // through launchExternalUrl with the given context and leaves the dialog open.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onDismiss) { Text("Close") } },
        text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { socialLinks.forEach { link -> SocialLinkButton(link) { launchExternalUrl(context, link.url) } } } },
        containerColor = cardColor,
    )
}
