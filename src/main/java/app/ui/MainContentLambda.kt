/*
 * Picks one of three screens from shared Compose state, in priority order. A non-empty list in
 * dialogState shows the player screen; otherwise a media item in toastState shows the detail
 * screen; otherwise a Scaffold shows the bottom bar and main content. The class holds no logic of
 * its own beyond this choice. It passes its state holders on, largely unchanged, to the action and
 * content lambdas it builds, and every screen reads and writes those same holders.
 */
package app.ui

import app.actions.ItemActionLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * The fields are untyped Any? holders, and each branch casts them to what it expects. A value of
 * another type throws during composition: for example, messageState must hold a Number and
 * watchlistState a Boolean.
 */
class MainContentLambda(
    val itemList: SnapshotStateList<Any?>,
    val favorites: SnapshotStateList<Any?>,
    val history: SnapshotStateList<Any?>,
    val appContext: Context,
    val dialogState: MutableState<Any?>,
    val progressState: MutableState<Any?>,
    val selectedList: SnapshotStateList<Any?>,
    val toastState: MutableState<Any?>,
    val messageState: MutableState<Any?>,
    val watchlistState: MutableState<Any?>,
    val selectedItemState: MutableState<Any?>,
    val scope: CoroutineScope,
    val rowList: SnapshotStateList<Any?>,
    val searchState: MutableState<Any?>,
    val queryState: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val filterState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val detailState: MutableState<Any?>,
    val headerState: MutableState<Any?>,
    val titleState: MutableState<Any?>,
    val pendingList: SnapshotStateList<Any?>,
    val rowMap: SnapshotStateMap<String, Any?>,
    val doneList: SnapshotStateList<Any?>,
    val sortOrderList: SnapshotStateList<Any?>,
    val flagState: MutableState<Any?>,
    val countState: MutableState<Any?>,
    val coroutineScope: MutableState<Any?>,
    val extraState: MutableState<Any?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast is to a non-null List, so dialogState must never hold null here, or composition
        // throws.
        val hasItems = (dialogState.value as List<*>).isNotEmpty()
        if (hasItems) {
            val value = dialogState.value as List<*>
            val value1 = progressState.value as Selection?
            val value2: Any? = remember { ActionRunnable(5, dialogState, progressState) }
            AppComposables.PlayerScreen(
                value,
                value1,
                value2 as () -> Unit,
                StateActionLambda(progressState, appContext, selectedList, dialogState),
            )
        } else if (toastState.value != null) {
            // Non-null is guaranteed by the branch condition just checked; the !! only narrows the
            // type.
            val value = (toastState.value as MediaItem?)!!
            // A Number of any kind is accepted and truncated to Int, so 2.0 or 2L both give 2.
            val intValue1 = (messageState.value as Number).toInt()
            val booleanValue = watchlistState.value as Boolean
            val value2: Any? = remember { StateActionLambda(itemList, favorites, history, toastState) }
            val value1 = (toastState.value as MediaItem?)!!
            (selectedItemState.value as Number).toInt()
            // The watchlist is read from storage on every recomposition of this branch, so the
            // flag passed below reflects the latest saved list.
            val loadList = AppComposables.loadList(
                appContext,
                "watchlist"
            )
            // Matching needs both id and mediaType, so a movie and a show that share an id count
            // as different entries.
            val inWatchlist = loadList.any { it.id == value1.id && it.mediaType == value1.mediaType }
            // Unlike value2, these action lambdas are not remembered: a new instance is built on
            // each recomposition, each over the same state holders.
            val watchlistAction = WatchlistActionLambda(appContext, toastState, selectedItemState, 3)
            val playMovie = ItemActionLambda(appContext, toastState, progressState, selectedList, dialogState, 2)
            val playFirstEpisode = PlayFirstEpisodeLambda(appContext, toastState, progressState, selectedList, dialogState)
            val loadEpisodes = LoadSeasonEpisodesLambda(scope, favorites, itemList, watchlistState, toastState, messageState)
            val selectSeason = ItemActionLambda(scope, itemList, watchlistState, messageState, toastState, 3)
            val playEpisode = PlayEpisodeLambda(appContext, toastState, messageState, progressState, dialogState, selectedList)
            AppComposables.DetailScreen(
                value,
                itemList,
                favorites,
                intValue1,
                history,
                booleanValue,
                value2 as () -> Unit,
                inWatchlist,
                watchlistAction,
                playMovie,
                playFirstEpisode,
                loadEpisodes,
                selectSeason,
                playEpisode,
                DetailScopeLambda(
                    scope, itemList, history, rowList, toastState, watchlistState, searchState,
                    queryState, pageState, errorState, filterState, sortState, detailState
                ),
                ActionLambda(6, appContext, toastState),
                WatchlistActionLambda(scope, appContext, toastState, 2),
            )
        } else {
            val bottomBar =
                BottomBarLambda(headerState, searchState, titleState)
            // The content lambda receives nearly all of the shared state, because the main screen
            // reads and updates the same holders as the player and detail branches.
            Scaffold(
                bottomBar = bottomBar,
                containerColor = AppComposables.backgroundColor,
                content =
                    ScaffoldContentLambda(
                        rowList, pendingList, rowMap, doneList, appContext, selectedList, sortOrderList,
                        searchState, watchlistState, pageState, filterState, sortState, errorState, scope,
                        queryState, detailState, flagState, toastState, itemList, favorites, history,
                        messageState, titleState, headerState, countState, coroutineScope, extraState
                    )
            )
        }
    }
}
