/*
 * Composes the app's root screen by holding all screen state in remembered Compose state, seeding
 * some of it from storage, starting two effects and passing everything to ZedorbitContent inside
 * MaterialTheme. The back button is routed through a fixed order that closes one open layer per
 * press. Two UI pieces sit alongside it: a clickable card with an icon, a title and a subtitle,
 * and a support dialog with a QR image, a link button and address cards. Small helpers write into
 * MutableState holders in nullable and non-null forms. selectResult shows a chosen item at once
 * and loads its detail in a coroutine. enterPlayerFullscreen switches an activity to landscape
 * immersive mode and returns the earlier orientation and system UI flags.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zedorbit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A one-row card with a tinted icon tile on the left and two single-line texts on the right; the
 * caller supplies the action through onClick.
 */
@Composable
fun SocialActionCard(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit) {
    // The click modifier sits on the whole Surface, so a tap anywhere on the card, not only on the
    // icon, calls onClick.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFF121A2B),
        border = BorderStroke(1.dp, Color(0x5535D7C8))
    ) {
        Row(modifier = Modifier.padding(13.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(42.dp).clip(RoundedCornerShape(13.dp)).background(Color(0xFF35D7C8).copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                // The icon has no content description of its own; the title text beside it is what
                // the card shows in words.
                Icon(painterResource(iconRes), contentDescription = null, tint = Color(0xFF35D7C8), modifier = Modifier.size(23.dp))
            }
            Spacer(Modifier.width(11.dp))
            // weight(1f) gives the text column the width left after the 42dp tile and the 11dp
            // spacer, so a long title or subtitle is cut with an ellipsis on one line instead of
            // widening the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = Color(0xFF9DA8C7), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * The dialog keeps no state of its own: whether it stays on screen is decided by the caller, which
 * must stop composing it when onDismiss is called.
 */
@Composable
fun SupportDeveloperDialog(context: Context, onDismiss: () -> Unit) {
    // Tapping outside, pressing back and the Close button all call the same onDismiss, so every
    // way out ends in the same place.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close", color = Color(0xFF35D7C8), fontWeight = FontWeight.Bold) } },
        text = {
            // It scrolls, so the address cards below the code stay reachable on a short screen.
            Box(Modifier.verticalScroll(rememberScrollState())) {
                Column {
                    Text("Support Developer", color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "If you want to support development or just say hi :), your name will not be shown to developer: scan the code.",
                        color = Color(0xFF9DA8C7),
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.height(16.dp))
                    // aspectRatio(0.75f) sets the height to the width divided by 0.75, so a 240dp
                    // wide dialog body gives a 320dp tall image, with ContentScale.Fit keeping the
                    // whole picture inside that box.
                    Image(
                        painter = painterResource(R.drawable.developer_qr),
                        contentDescription = "Developer QR code",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                    )
                    Spacer(Modifier.height(10.dp))
                    // Zero content padding removes the button's default inset, so its text lines
                    // up with the left edge of the texts above.
                    TextButton(onClick = { openDeveloperNameLink(context) }, contentPadding = PaddingValues(0.dp)) {
                        Text(
                            "View name",
                            color = Color(0xFF78E6FF),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The address cards: the address text and its copy button.
                    Spacer(Modifier.height(10.dp))
                    // The same context is passed down, so the address cards and the link button
                    // act on one Context.
                    DeveloperDialogContent(context)
                }
            }
        },
        containerColor = DialogBackground
    )
}

/**
 * The root composable owns all screen state. Each holder uses remember, not rememberSaveable, so
 * values survive recomposition but are rebuilt if this composable leaves the composition or the
 * activity is recreated.
 */
@Composable
fun ZedorbitApp() {
    val context = LocalContext.current
    val scope: CoroutineScope = rememberCoroutineScope()
    val selectedTab: MutableState<HomeTab> = remember { mutableStateOf(HomeTab.Home) }
    val currentPlayingItem: MutableState<MediaItem?> = remember { mutableStateOf<MediaItem?>(null) }
    val searchResults: MutableState<List<MediaItem>> = remember { mutableStateOf<List<MediaItem>>(emptyList<MediaItem>()) }
    val searchError: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val showPlayerOptions: MutableState<Boolean> = remember { mutableStateOf(false) }
    val inputText: MutableState<String> = remember { mutableStateOf("") }
    val searchCache: SnapshotStateMap<Any?, Any?> = remember { mutableStateMapOf<Any?, Any?>() }
    val suggestions: SnapshotStateList<Any?> = remember { mutableStateListOf<Any?>() }
    val recentSearches: SnapshotStateList<MediaItem> = remember {
        // loadList runs only on the first composition because it sits inside remember; later
        // changes to stored recent searches are not read back here.
        mutableStateListOf<MediaItem>().apply { addAll(loadList(context, "recent_searches")) }
    }
    val watchlist: SnapshotStateList<Any?> = remember { mutableStateListOf<Any?>() }
    val history: SnapshotStateList<Any?> = remember { mutableStateListOf<Any?>() }
    val pageState: MutableState<Int> = remember { mutableStateOf(1) }
    val selectedServices: SnapshotStateList<StreamingService> = remember {
        mutableStateListOf<StreamingService>().apply {
            // Eight services are preloaded, each with a name, an image path string and a number,
            // and the list is a snapshot list, so later adds or removes recompose its readers.
            addAll(listOf(
                StreamingService("Netflix", "/pbpMk2JmcoNnQwx5JGpXngfoWtp.jpg", 8),
                StreamingService("Prime", "/emthp39XA2YScoYL1p0sdbAH2WA.jpg", 9),
                StreamingService("Disney+", "/7rwgEs15tFwyR9NPQ5vpzxTj19Q.jpg", 337),
                StreamingService("Max", "/jbe4gVSfRlbPTdESXhEKpornsfu.jpg", 1899),
                StreamingService("Apple TV", "/2E03IAZsX4ZaUqM7tXlctEPMGWS.jpg", 350),
                StreamingService("Hulu", "/zxrVdFjIjLqkfnwyghnfywTn3Lh.jpg", 15),
                StreamingService("Crunchyroll", "/mXeC4TrcgdU6ltE9bCBCEORwSQR.jpg", 283),
                StreamingService("Shudder", "", 99)
            ))
        }
    }
    val cachedFilters: SnapshotStateList<Any?> = remember { mutableStateListOf<Any?>() }
    val fcmStatus: SnapshotStateList<Any?> = remember { mutableStateListOf<Any?>() }
    val query: MutableState<String> = remember { mutableStateOf("") }
    val activeDialog: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val playerError: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val resultsPage: MutableState<Int> = remember { mutableStateOf(1) }
    val releaseNotes: MutableState<String> = remember { mutableStateOf<String>("") }
    val activeSubtitleLabel: MutableState<Int> = remember { mutableStateOf(0) }
    val statusFilter: MutableState<String> = remember { mutableStateOf<String>("") }
    val filterText: MutableState<String> = remember { mutableStateOf("") }
    val mobileMenuExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showFilterSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    val refreshSignal: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val overlayKey: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val selectedIndex: MutableState<Int> = remember { mutableStateOf(0) }
    // Continue-watching items are read from storage once, in the same way as the recent searches.
    val continueWatchingItems = remember { mutableStateListOf<ContinueItem>().apply { addAll(loadContinueWatching(context)) } }

    // Keyed on Unit, this runs once when ZedorbitApp enters the composition and is not restarted
    // by recomposition.
    LaunchedEffect(Unit) {
        initializeHome(searchCache, context, showPlayerOptions, selectedServices)
    }
    // Keyed on query.value, so every change to the query cancels the running refresh and starts a
    // new one; rapid typing leaves only the last run alive.
    LaunchedEffect(query.value) {
        refreshSuggestions(suggestions, query, inputText, showPlayerOptions)
    }

    // Back is intercepted while anything is open or another tab than Home is selected
    val hasPrimaryContent: Boolean = refreshSignal.value != null || searchResults.value.isNotEmpty()
            || currentPlayingItem.value != null || activeDialog.value != null
            || playerError.value != null || overlayKey.value != null
            || selectedTab.value != HomeTab.Home
    // The handler is disabled when nothing is open and Home is selected, so back then falls
    // through to the default behaviour. When enabled, one press closes only the innermost open
    // layer, in SearchStateUpdater's order: dialog, player, detail, grid, genre picker, then the
    // tab returns to Home.
    // Query, inputText, suggestions, searchCache, recentSearches, selectedServices and
    // showPlayerOptions are kept.
    BackHandler(enabled = hasPrimaryContent) {
        // The checks run in this order: overlayKey, refreshSignal, searchResults,
        // currentPlayingItem, activeDialog, playerError, then the tab. Only the first open layer
        // is closed. For example, with results shown and an item playing, the first press empties
        // the results and the second clears the playing item.
        if (overlayKey.value != null) {
            overlayKey.value = null
        } else if (refreshSignal.value != null) {
            refreshSignal.value = null
        } else if (searchResults.value.isNotEmpty()) {
            // The error is cleared together with the results, so a stale error is not shown when
            // the next search starts empty.
            searchResults.value = emptyList()
            searchError.value = null
        } else if (currentPlayingItem.value != null) {
            currentPlayingItem.value = null
            // Closing the playing item also empties the three lists tied to it, so a later
            // selection starts from empty lists.
            watchlist.clear()
            history.clear()
            cachedFilters.clear()
        } else if (activeDialog.value != null) {
            // Closing the dialog also resets the notes text, the filter text, the menu and the
            // filter sheet, so reopening a dialog shows them from their initial values.
            activeDialog.value = null
            fcmStatus.clear()
            releaseNotes.value = ""
            filterText.value = ""
            mobileMenuExpanded.value = false
            showFilterSheet.value = false
        } else if (playerError.value != null) {
            playerError.value = null
        } else {
            // This is reached only when the tab is not Home. When every layer is closed and Home
            // is selected, hasPrimaryContent is false and the handler is disabled.
            selectedTab.value = HomeTab.Home
        }
    }
    MaterialTheme {
        // All thirty arguments are positional, so their order must match ZedorbitContent's
        // parameters; several share a type, such as MutableState<String?>, so swapping two of them
        // would still compile and mix up the states.
        ZedorbitContent(
            watchlist,
            history,
            cachedFilters,
            context,
            searchResults,
            searchError,
            continueWatchingItems,
            currentPlayingItem,
            pageState,
            showPlayerOptions,
            selectedIndex,
            scope,
            fcmStatus,
            activeDialog,
            resultsPage,
            mobileMenuExpanded,
            showFilterSheet,
            releaseNotes,
            filterText,
            activeSubtitleLabel,
            selectedTab,
            playerError,
            suggestions,
            searchCache,
            recentSearches,
            selectedServices,
            statusFilter,
            query,
            inputText,
            overlayKey
        )
    }
}

/**
 * These forms take MutableState<Boolean?> or MutableState<Int?>. Because MutableState is
 * invariant, a MutableState<Boolean> cannot be passed to them, which is why the non-null forms
 * below exist.
 */
fun setBooleanState(state: MutableState<Boolean?>, value: Boolean) {
    state.value = value
}

/**
 * The value is read through Number and converted with toInt to produce a plain Int.
 */
fun getIntState(state: MutableState<Int?>) = (state.value as Number).toInt()

fun setIntState(state: MutableState<Int?>, value: Int) {
    state.value = value
}

fun setSheetVisible(state: MutableState<Boolean?>, visible: Boolean) {
    state.value = visible
}

fun setDrawerOpen(state: MutableState<Boolean?>, open: Boolean) {
    state.value = open
}

// The same accessors for holders of non-null values (MutableState<Boolean>, MutableState<Int>).
@JvmName("setBooleanStateOf") fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
/**
 * The non-null forms erase to the same JVM signatures as the nullable ones above, so each needs
 * its own JvmName to compile. getIntState here returns the value with no conversion.
 */
@JvmName("getIntStateOf") fun getIntState(state: MutableState<out Int>) = state.value
@JvmName("setIntStateOf") fun setIntState(state: MutableState<in Int>, value: Int) { state.value = value }
@JvmName("setSheetVisibleOf") fun setSheetVisible(state: MutableState<in Boolean>, visible: Boolean) { state.value = visible }
@JvmName("setDrawerOpenOf") fun setDrawerOpen(state: MutableState<in Boolean>, open: Boolean) { state.value = open }

/**
 * The item is set and the detail load is started; results of loadDetail reach the UI only through
 * the lists and state holders passed in.
 */
fun selectResult(
    scope: CoroutineScope,
    mediaItemState: MutableState<MediaItem?>,
    selectedItems: SnapshotStateList<Any?>,
    historyItems: SnapshotStateList<Any?>,
    watchlist: SnapshotStateList<Any?>,
    detailState: MutableState<String?>,
    bannerState: MutableState<String?>,
    item: MediaItem
) {
    // The item is assigned immediately, so the UI can show it before loadDetail runs. The
    // effect runs later on the composition scope and is cancelled if that scope leaves.
    mediaItemState.value = item
    scope.launch {
        loadDetail(selectedItems, historyItems, watchlist, item, detailState, bannerState)
    }
}

/** selectResult run on this scope, the form SaveRecentSearchHandler calls it in. */
@JvmName("selectResultOn")
fun CoroutineScope?.selectResult(
    mediaItemState: MutableState<*>,
    selectedItems: SnapshotStateList<*>,
    historyItems: SnapshotStateList<*>,
    watchlist: SnapshotStateList<*>,
    detailState: MutableState<*>,
    bannerState: MutableState<*>,
    item: MediaItem
) = AppComposables.selectResult(this!!, mediaItemState, selectedItems, historyItems, watchlist, detailState, bannerState, item)

/** Switches the activity to landscape immersive mode and returns the state to restore later. */
fun enterPlayerFullscreen(activity: Activity?): OrientationState? = if (activity == null) null else {
    // A null activity returns null and changes nothing, so callers must handle a null state before
    // restoring.
    val decorView: View = activity.window.decorView
    // The old orientation and UI flags are captured before any change. Taken after the next lines,
    // they would record the fullscreen values, and restoring from them would leave the screen
    // fullscreen.
    val previousState = OrientationState(activity.requestedOrientation, decorView.systemUiVisibility)
    // Sensor landscape lets the device turn between both landscape directions while ruling out
    // portrait.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    // With decor fitting turned off, content draws into the areas the system bars used, so hiding
    // the bars does not leave empty strips.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    WindowInsetsControllerCompat(activity.window, decorView).run {
        hide(WindowInsetsCompat.Type.systemBars())
        // A swipe shows the bars briefly over the content; they then hide again without changing
        // the layout.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    // Immersive sticky, fullscreen and hidden navigation with stable layout flags
    decorView.systemUiVisibility = 5894
    previousState
}
