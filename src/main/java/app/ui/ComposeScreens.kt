/*
 * Collects the app's Compose building blocks into one object: a row of network chips, a
 * full-screen player with a server switcher, poster cards, and a bordered panel. Below these,
 * members under the same names forward to top-level functions and to AppComposables, so callers
 * can reach every helper through ComposeScreens. The player holds one piece of state, the selected
 * route, and draws an inline player for it only when that route is an EmbedRoute. Colours come
 * from ComposeColors, which is declared at the end.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Stateless apart from the route selection in PlayerScreen, so its functions can be called from
 * any composition in any order.
 */
object ComposeScreens {
    /**
     * Each chip passes a key of the form "provider_<id>" to onProvider, so a network with id 213
     * sends "provider_213"; whoever receives it must parse the key in that form.
     */
    @Composable
    fun ProviderRow(providers: List<Network>, onProvider: (String) -> Unit) {
        Column(Modifier.padding(top = 16.dp)) {
            Text("Popular Networks", color = ComposeColors.TextPrimary, fontSize = 21.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(horizontal = 16.dp))
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The row is lazy, so chips are only composed once they scroll into view. Each
                // chip is fixed at 92 by 48 dp, and a long network name is not ellipsized.
                items(providers) { provider ->
                    Surface(Modifier.size(width = 92.dp, height = 48.dp).clickable { onProvider("provider_${provider.id}") }, shape = RoundedCornerShape(99.dp), color = ComposeColors.GlassSoft) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(provider.name, color = ComposeColors.TextPrimary, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun PlayerCloseButton(onClose: () -> Unit, compact: Boolean = false) {
        // The padding comes before size, so the 12 dp sits outside the clickable area. The compact
        // button is 54 by 44 dp and the normal one is 92 by 48 dp. RoundedCornerShape(50) means 50
        // percent, which gives a pill shape, and the AA alpha keeps the button partly see-through
        // over the video.
        Surface(Modifier.padding(12.dp).size(if (compact) 54.dp else 92.dp, if (compact) 44.dp else 48.dp).clickable { onClose() }, shape = RoundedCornerShape(50), color = Color(0xAA101626)) {
            Box(contentAlignment = Alignment.Center) {
                Text("Close", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }

    @Composable
    fun PlayerScreen(routes: List<PlayerRoute>, item: ContinueItem?, onClose: () -> Unit, onMarkedWatched: () -> Unit) {
        // Keying remember on routes resets the selection to the first route whenever a new list
        // arrives. With an empty list the selection is null, so only the black background is
        // drawn.
        var selected by remember(routes) { mutableStateOf(routes.firstOrNull()) }
        // Always enabled, so the system back gesture closes the player instead of leaving the
        // screen.
        BackHandler(true) { onClose() }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // Only embeddable routes get an inline player.
            val current = selected
            if (current is EmbedRoute) embedPlayer(current, item, onClose, onMarkedWatched)
            // The switcher only appears when there is a choice, and it is drawn after the player
            // so it sits on top at the bottom edge.
            if (routes.size > 1) {
                LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.align(Alignment.BottomCenter)) {
                    // A button is highlighted when its route equals the selected one, so two equal
                    // routes in the list would both show as selected. Tapping a route replaces the
                    // selection and recomposes the player above.
                    items(routes) { route ->
                        Button(onClick = { selected = route }, colors = ButtonDefaults.buttonColors(containerColor = if (route == selected) ComposeColors.Accent else ComposeColors.GlassSoft)) {
                            // For example, a route on a server named "Alpha" at quality "1080p"
                            // reads "Alpha · 1080p".
                            Text("${route.server.name} · ${route.quality}", fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun PosterCard(item: HeroItem, onOpen: (HeroItem) -> Unit) {
        // The whole column, image and text together, is one click target.
        Column(Modifier.width(136.dp).clickable { onOpen(item) }) {
            // With a width of 136 dp and an aspect ratio of 0.68, the poster is 136 / 0.68 = 200
            // dp tall. The clip comes before the background, so the placeholder colour is rounded
            // too.
            brandedImage(buildImageUrl(item.posterPath, "w342"), item.title, Modifier.fillMaxWidth().aspectRatio(0.68f).clip(RoundedCornerShape(8.dp)).background(ComposeColors.Surface2), ContentScale.Crop)
            Spacer(Modifier.height(7.dp))
            // The title stops at two lines with an ellipsis, while the subtitle below has no
            // limit.
            Text(item.title, color = ComposeColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(item.subtitle, color = ComposeColors.TextSecondary, fontSize = 12.sp)
        }
    }

    @Composable
    fun PosterGridCard(item: HeroItem, onOpen: (HeroItem) -> Unit) {
        // Unlike PosterCard, this card has no fixed width and fills whatever grid cell holds it.
        // Because clickable comes after the clip, the touch ripple stays inside the rounded
        // corners.
        brandedImage(buildImageUrl(item.posterPath, "w342"), item.title, Modifier.fillMaxWidth().aspectRatio(0.68f).clip(RoundedCornerShape(8.dp)).background(ComposeColors.Surface2).clickable { onOpen(item) }, ContentScale.Crop)
    }

    @Composable
    fun PremiumPanel(content: @Composable () -> Unit) {
        // The 1 dp border in a darker blue sets the panel apart from Surface1 backgrounds that are
        // the same colour as the card.
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), colors = CardDefaults.cardColors(containerColor = ComposeColors.Surface1), border = BorderStroke(1.dp, Color(0xFF263452))) {
            content()
        }
    }

    // The members below stand under the names their callers read; each one hands over to the
    // declaration it names.
    val titleColor: Color get() = AppComposables.titleColor
    val highlightColor: Color get() = AppComposables.highlightColor

    @JvmStatic
    fun httpGet(url: String): String = AppComposables.httpGet(url)

    @JvmStatic
    fun xorCharsToString(): String = AppComposables.xorCharsToString()

    @JvmStatic
    fun parseMediaItems(arr: JSONArray): ArrayList<MediaItem> = AppComposables.parseMediaItems(arr)

    @JvmStatic
    fun isAdUrl(uri: Uri): Boolean = AppComposables.isAdUrl(uri)

    /** The YouTube address of the trailer of a movie or show, "" when there is none (TrailerUrlLoader). */
    suspend fun fetchTrailerUrl(mediaId: Int, mediaType: String): String =
        withContext(Dispatchers.IO, TrailerUrlLoader(mediaId, mediaType))

    fun openUrl(context: Context, url: String) = AppComposables.openUrl(context, url)

    fun loadContinueWatching(context: Context): List<ContinueItem> = AppComposables.loadContinueWatching(context)

    /**
     * The target is written with its package name because, inside this object, an unqualified call
     * would resolve to this member itself and recurse forever. The same holds for the other
     * app.ui-qualified forwards below.
     */
    fun saveContinueWatching(context: Context, item: ContinueItem) = app.ui.saveContinueWatching(context, item)

    fun removeContinueWatching(context: Context, item: ContinueItem) = app.ui.removeContinueWatching(context, item)

    fun saveItemsForKey(context: Context, key: String, items: List<MediaItem>) = app.ui.saveItemsForKey(context, key, items)

    @Composable
    fun continueWatchingCard(item: ContinueItem, onOpen: (ContinueItem) -> Unit, onRemove: (ContinueItem) -> Unit) =
        AppComposables.continueWatchingCard(item, onOpen, onRemove)

    @Composable
    fun continueWatchingRail(items: List<ContinueItem>, onOpen: (ContinueItem) -> Unit, onRemove: (ContinueItem) -> Unit) =
        ContinueWatchingRail(items, onOpen, onRemove)

    @Composable
    fun actionTile(icon: @Composable () -> Unit, label: String, onClick: () -> Unit) = AppComposables.ActionTile(icon, label, onClick)

    @Composable
    fun heroMiniAction(icon: ImageVector, label: String, onClick: () -> Unit) = app.ui.heroMiniAction(icon, label, onClick)

    @Composable
    fun mediaRail(title: String, items: List<MediaItem>, onOpen: (MediaItem) -> Unit) = app.ui.mediaRail(title, items, onOpen)

    @Composable
    fun gridScreen(title: String, items: List<MediaItem>, hasMore: Boolean, onBack: () -> Unit, onLoadMore: () -> Unit, onOpen: (MediaItem) -> Unit) =
        app.ui.gridScreen(title, items, hasMore, onBack, onLoadMore, onOpen)

    @Composable
    fun settingsScreen(context: Context, onMyList: () -> Unit, onAction: (String) -> Unit) = app.ui.settingsScreen(context, onMyList, onAction)

    @Composable
    fun settingsAvatarRow(imageRes: Int, label: String, subtitle: String, onClick: () -> Unit) =
        app.ui.settingsAvatarRow(imageRes, label, subtitle, onClick)

    @Composable
    fun socialActionCard(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit) =
        SocialActionCard(iconRes, title, subtitle, onClick)

    @Composable
    fun supportDeveloperDialog(context: Context, onDismiss: () -> Unit) = SupportDeveloperDialog(context, onDismiss)

    @Composable
    fun followSocialDialog(context: Context, onDismiss: () -> Unit) = FollowSocialDialog(context, onDismiss)

    /** A title of a row of titles: its poster card. */
    @Composable
    fun <T> RowItemCard(item: T, onOpen: (T) -> Unit) {
        // Only a HeroItem draws anything; for any other T the call emits nothing. PosterCard's
        // callback ignores its own argument and hands back the original item, typed as T.
        if (item is HeroItem) PosterCard(item) { onOpen(item) }
    }
}

/** The colours of the player and poster screens (dark theme). */
object ComposeColors {
    /**
     * Near-white text for titles and labels on the dark surfaces.
     */
    val TextPrimary = Color(0xFFF7FAFF)
    val TextSecondary = Color(0xFF95A4C0)
    /**
     * Marks the selected route button in PlayerScreen.
     */
    val Accent = Color(0xFF20F2D1)
    /**
     * An alpha of 0x33 is 51/255, or 20 percent white, so chips tint whatever lies behind them
     * rather than hiding it.
     */
    val GlassSoft = Color(0x33FFFFFF)
    val Surface1 = Color(0xFF101626)
    /**
     * The placeholder colour shown behind posters before their images load.
     */
    val Surface2 = Color(0xFF192237)
}
