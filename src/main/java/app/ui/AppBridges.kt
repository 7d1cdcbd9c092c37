package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// The app's shared declarations under the further names their callers read: AppComposables
// members reached without the object's name, lower-case names of the screen composables, and the
// colours, types and members the screens read. Each one hands over to the declaration it names.

val darkBackground: Color get() = AppComposables.darkBackground
val thumbnailBackground: Color get() = AppComposables.thumbnailBackground
val glowColor: Color get() = AppComposables.glowColor
val linkColor: Color get() = AppComposables.linkColor
val errorTextColor: Color get() = AppComposables.errorTextColor
val highlightColor: Color get() = AppComposables.highlightColor
val borderColor: Color get() = AppComposables.borderColor

/** Dark ink on the accent-coloured search button. */
val accentButtonInk = Color(0xFF031512)

val placeholderColor = Color(0xFF9DA8C7)
val DialogBackground = Color(0xFF101626)
val screenBackground: Color get() = AppComposables.darkBackground

/** Wide screens (a smallest width of 600dp and more) get larger spinners and icons. */
val isTablet: Boolean
    @Composable get() = LocalConfiguration.current.smallestScreenWidthDp >= 600

typealias Network = WatchProvider
typealias OrientationState = PlayerWindowState
typealias FullscreenHandler = FullscreenChromeClient

/** The wide image of a search row, with the poster when there is no backdrop. */
val HeroItem.imagePath: String get() = backdropPath
val HeroItem.fallbackImagePath: String get() = posterPath

/** The line under a poster's title. */
val HeroItem.subtitle: String get() = releaseYear

val EpisodeItem.episode: Int get() = number
val EpisodeItem.title: String get() = name
val CastMember.id: Int get() = castId

/** Cast entries carry their character only; no crew job is loaded. */
val CastMember.jobTitle: String? get() = null

/** This entry with another update time. */
fun ContinueItem.copy(updatedAt: Long = this.updatedAt): ContinueItem =
    ContinueItem(media, season, episode, progressMs, durationMs, updatedAt)

fun ContinueItem.toJson(): JSONObject = AppComposables.continueWatchingToJson(this)
@JvmName("mediaItemToJson")
fun MediaItem.toJson(): JSONObject = AppComposables.mediaToJson(this)
fun toJson(item: MediaItem): JSONObject = AppComposables.mediaToJson(item)

fun buildImageUrl(path: String, size: String): String = AppComposables.buildImageUrl(path, size)
fun withPageParam(page: Int, path: String): String = AppComposables.withPageParam(page, path)
fun parseMediaItems(arr: org.json.JSONArray): ArrayList<MediaItem> = AppComposables.parseMediaItems(arr)
fun loadContinueWatching(context: Context): List<ContinueItem> = AppComposables.loadContinueWatching(context)
fun continueWatchingToJson(item: ContinueItem): JSONObject = AppComposables.continueWatchingToJson(item)
fun mediaToJson(item: MediaItem): JSONObject = AppComposables.mediaToJson(item)

@Composable
fun brandedImage(imageUrl: Any?, contentDescription: String, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
    BrandedImage(imageUrl, contentDescription, modifier, contentScale)

@Composable
fun networkImage(url: Any?, contentDescription: String, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
    BrandedImage(url, contentDescription, modifier, contentScale)

@Composable
fun brandedImagePlaceholder(modifier: Modifier = Modifier) = AppComposables.brandedImagePlaceholder(modifier)

@Composable
fun ProviderWordmark(name: String) = AppComposables.ProviderWordmark(name)

@Composable
fun ScreenTitle(value: String, modifier: Modifier = Modifier) = AppComposables.ScreenTitle(value, modifier)

@Composable
fun ActionTile(icon: @Composable () -> Unit, label: String, onClick: () -> Unit) = AppComposables.ActionTile(icon, label, onClick)

/** A streaming service's chip on the home screen. */
@Composable
fun glowChip(service: StreamingService) = glowChip(service.name)

@Composable
fun castRail(cast: List<CastMember?>, onOpenCast: (CastMember) -> Unit) = AppComposables.castRail(cast.filterNotNull(), onOpenCast)

@Composable
fun HeroBanner(item: MediaItem, onOpen: (MediaItem) -> Unit) = AppComposables.HeroBanner(item, onOpen)

@Suppress("UNCHECKED_CAST")
@Composable
fun ProviderRow(providers: List<Any?>, onProvider: (String) -> Unit) = ComposeScreens.ProviderRow(providers as List<Network>, onProvider)

@Composable
fun PremiumPanel(content: @Composable () -> Unit) = ComposeScreens.PremiumPanel(content)

@Composable
fun PlayerCloseButton(onClick: () -> Unit, compact: Boolean = false) = ComposeScreens.PlayerCloseButton(onClick, compact)

@Composable
fun PlayerScreen(routes: List<PlayerRoute>, item: ContinueItem?, onClose: () -> Unit, onMarkedWatched: () -> Unit) =
    ComposeScreens.PlayerScreen(routes, item, onClose, onMarkedWatched)

@Composable
fun PosterCard(item: HeroItem, onOpen: (HeroItem) -> Unit) = ComposeScreens.PosterCard(item, onOpen)

@Composable
fun posterCard(item: HeroItem, onOpen: (HeroItem) -> Unit) = ComposeScreens.PosterCard(item, onOpen)

/** A continue-watching entry shows its title's poster. */
@Composable
fun posterCard(item: ContinueItem, onOpen: (HeroItem) -> Unit) = ComposeScreens.PosterCard(item.media, onOpen)

@Composable
fun categoryScreen(
    title: String,
    rows: Map<String, List<MediaItem>>,
    onGenres: () -> Unit,
    onSeeAll: (String, List<MediaItem>) -> Unit,
    onOpen: (MediaItem) -> Unit,
) = AppComposables.categoryScreen(title, rows, onGenres, onSeeAll, onOpen)

/** The heading of a category screen with its Genres link. */
@Composable
fun LazyItemScope.categoryHeader(title: String, onGenres: () -> Unit) = with(CategoryHeaderItem(title, onGenres)) { this@categoryHeader.Content() }

/** A titled row of posters with a See All link over it. */
@Composable
fun LazyItemScope.mediaRail(title: String, items: List<MediaItem>, onSeeAll: () -> Unit, onOpen: (MediaItem) -> Unit) =
    SeeAllRailItem(items, onOpen, title) { _, _ -> onSeeAll() }(this)

/** One cast member: the photo with the name and the character under it (ItemComposableLambda kind 0). */
@Composable
fun LazyItemScope.castCard(member: CastMember, onOpenCast: (CastMember) -> Unit) = ItemComposableLambda(listOf(member), onOpenCast, 0)(this, 0)

@Composable
fun searchScreen(
    query: String,
    onQuery: (String) -> Unit,
    results: List<MediaItem>,
    suggestions: List<MediaItem>,
    recent: List<MediaItem>,
    showBanner: Boolean,
    error: String?,
    onOpen: (MediaItem) -> Unit,
) = AppComposables.SearchScreen(query, onQuery, results, suggestions, recent, showBanner, error.orEmpty(), onOpen)

@Composable
fun detailActions(saved: Boolean, onTrailer: () -> Unit, onWatchlist: () -> Unit, onShare: () -> Unit) =
    DetailActions(saved, onTrailer, onWatchlist, onShare)

/** One EmbedPlayer per route: a route picked in the chooser gets a fresh player (the previous one is torn down). */
@Composable
fun embedPlayer(route: PlayerRoute, continueItem: ContinueItem?, onClose: () -> Unit, onMarkedWatched: () -> Unit) =
    key(route) { EmbedPlayer(route, continueItem, onClose, onMarkedWatched) }

@Composable
fun sharePanel(context: Context) = SharePanel(context)

@Composable
fun settingsRow(icon: ImageVector, label: String, subtitle: String, onClick: () -> Unit) = SettingsRow(icon, label, subtitle, onClick)

/** A settings row led by a picture ([imageRes], AvatarImage) where settingsRow has its icon. */
@Composable
fun settingsAvatarRow(imageRes: Int, label: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onClick() }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(imageRes).Content()
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(label, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Black, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(subtitle, color = subtitleColor, fontSize = 12.sp, lineHeight = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = subtitleColor)
    }
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0x3320F2D1)))
}

@Composable
fun supportDeveloperDialog(context: Context, onDismiss: () -> Unit) = SupportDeveloperDialog(context, onDismiss)

@Composable
fun followSocialDialog(context: Context, onDismiss: () -> Unit) = FollowSocialDialog(context, onDismiss)

/**
 * The Settings tab: its title over one section of rows (SettingsOptionsContent). [onAction]
 * receives "support" or "follow" for the two dialogs.
 */
@Composable
fun settingsScreen(context: Context, onMyList: () -> Unit, onAction: (String) -> Unit) {
    // It scrolls, so the last rows stay reachable on a short screen.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        ScreenTitle("Settings", Modifier.padding(bottom = 14.dp))
        AppComposables.SettingsSection { SettingsContentLambda(onMyList, onAction, context)() }
    }
}

/** A small rounded label on the detail screen. */
@Composable
fun Badge(text: String, color: Color = subtitleColor) {
    Surface(
        shape = RoundedCornerShape(50),
        color = color.copy(alpha = 0.16f),
    ) {
        Text(text, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

/** A pill-shaped button over the player, beside its Close button. */
@Composable
fun PlayerPillButton(label: String, onClick: () -> Unit) {
    Surface(
        Modifier.padding(12.dp).clickable { onClick() },
        shape = RoundedCornerShape(50),
        color = Color(0xAA101626),
    ) {
        Row(Modifier.padding(horizontal = 18.dp, vertical = 13.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = AppComposables.highlightColor, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun SocialLinkButton(link: SocialLink, onClick: () -> Unit) =
    SocialActionCard(link.iconRes, link.title, link.label, onClick)

@Composable
fun MainApp() = ZedorbitApp()

@Composable
fun mainApp() = ZedorbitApp()
