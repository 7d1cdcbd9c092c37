package app.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.actions.ItemActionLambda
import app.screen.ScreenLambda
import kotlinx.coroutines.CoroutineScope

// The top-level screen tree (ZedorbitApp -> AppContentLambda -> MainContentLambda ->
// ZedorbitAppContent) reaches its click actions and loaders under the names below. Each one is
// the multi-kind class that does the work, built with the same arguments in the same order.
// The state holders travel as MutableState<Any?> / SnapshotStateList<Any?>, so they are handed on
// with an unchecked cast to the element types the target declares (generics are erased, the
// holders are the same objects).

@Suppress("UNCHECKED_CAST")
private fun <T> Any?.wired(): T = this as T

/** The player's current continue-watching entry. */
typealias Selection = ContinueItem

/** The detail screen's episode list entries. */
typealias DetailSection = EpisodeItem

/** The detail screen's cast list entries. */
typealias Review = CastMember

/** Removes a continue-watching entry (mode 0); see CacheClearHandler. */
internal typealias ContextListAction = CacheClearHandler

/** ZedorbitApp's content: the 30 state holders, in AppContentLambda's order. */
@Composable
fun ZedorbitContent(
    episodes: SnapshotStateList<*>,
    seasons: SnapshotStateList<*>,
    favorites: SnapshotStateList<*>,
    context: Context,
    searchQuery: MutableState<*>,
    selectedItemState: MutableState<*>,
    selectedList: SnapshotStateList<*>,
    selectedEntry: MutableState<*>,
    sortOrder: MutableState<*>,
    flagState: MutableState<*>,
    countState: MutableState<*>,
    coroutineScope: CoroutineScope,
    rowList: SnapshotStateList<*>,
    searchState: MutableState<*>,
    queryState: MutableState<*>,
    pageState: MutableState<*>,
    errorState: MutableState<*>,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    detailState: MutableState<*>,
    headerState: MutableState<*>,
    titleState: MutableState<*>,
    itemList: SnapshotStateList<*>,
    rowMap: SnapshotStateMap<*, *>,
    pendingList: SnapshotStateList<*>,
    doneList: SnapshotStateList<*>,
    dialogState: MutableState<*>,
    progressState: MutableState<*>,
    toastState: MutableState<*>,
    messageState: MutableState<*>,
) {
    AppContentLambda(
        episodes.wired(), seasons.wired(), favorites.wired(), context, searchQuery.wired(),
        selectedItemState.wired(), selectedList.wired(), selectedEntry.wired(), sortOrder.wired(),
        flagState.wired(), countState.wired(), coroutineScope, rowList.wired(), searchState.wired(),
        queryState.wired(), pageState.wired(), errorState.wired(), filterState.wired(),
        sortState.wired(), detailState.wired(), headerState.wired(), titleState.wired(),
        itemList.wired(), rowMap.wired(), pendingList.wired(), doneList.wired(), dialogState.wired(),
        progressState.wired(), toastState.wired(), messageState.wired(),
    )()
}

/** The Scaffold's content: ZedorbitAppContent over the 27 holders, in its parameter order. */
fun ScaffoldContentLambda(
    items: Any?, suggestions: Any?, sectionsByTitle: Any?, recentItems: Any?, context: Context,
    listItems: Any?, pinnedItems: Any?, errorMessage: Any?, isLoading: Any?, isSearching: Any?,
    query: Any?, currentPage: Any?, dialogVisible: Any?, scope: CoroutineScope,
    sortOrder: Any?, filterState: Any?, selectedId: Any?, detailItem: Any?, detailSections: Any?,
    castList: Any?, reviews: Any?, selectedDetail: Any?, mediaType: Any?, tabState: Any?,
    searchTerm: Any?, searchLabel: Any?, pendingAction: Any?,
): @Composable (PaddingValues) -> Unit = ZedorbitAppContent(
    items.wired(), suggestions.wired(), sectionsByTitle.wired(), recentItems.wired(), context,
    listItems.wired(), pinnedItems.wired(), errorMessage.wired(), isLoading.wired(),
    isSearching.wired(), query.wired(), currentPage.wired(), dialogVisible.wired(), scope,
    sortOrder.wired(), filterState.wired(), selectedId.wired(), detailItem.wired(),
    detailSections.wired(), castList.wired(), reviews.wired(), selectedDetail.wired(),
    mediaType.wired(), tabState.wired(), searchTerm.wired(), searchLabel.wired(),
    pendingAction.wired(),
)

// ResetCallback: kind 0 (tab click), kind 1 (player marked watched), kind 2 (detail back).

fun StateActionLambda(
    tab: HomeTab,
    tabState: MutableState<*>,
    heroState: MutableState<*>,
    focusState: MutableState<*>,
): () -> Unit = ResetCallback(tab, tabState.wired(), heroState.wired(), focusState.wired())

fun StateActionLambda(
    selectedState: MutableState<*>,
    context: Context,
    items: SnapshotStateList<*>,
    streamState: MutableState<*>,
): () -> Unit = ResetCallback(selectedState.wired(), context, items.wired(), streamState.wired())

fun StateActionLambda(
    itemsA: SnapshotStateList<*>,
    itemsB: SnapshotStateList<*>,
    itemsC: SnapshotStateList<*>,
    activeState: MutableState<*>,
): () -> Unit = ResetCallback(itemsA, itemsB, itemsC, activeState.wired())

/** Sets or clears a string state: the genre picker's media type, the open settings dialog. */
fun StateActionLambda(state: MutableState<String?>, kind: Int): () -> Unit = SetMediaTypeAction(state, kind)

/** Writes a new text value into the state (the search query, the settings dialog name). */
fun SetStateAction(state: MutableState<*>, kind: Int): (String) -> Unit = OnTextChangeCallback(state.wired(), kind)

/** ActionRunnable under the name MainContentLambda reads: kind 6 shares the shown title. */
fun ActionLambda(kind: Int, target: Any?, argument: Any?): () -> Unit = ActionRunnable(kind, target, argument)

/** WatchlistActions as a click action: kind 3 toggles My List, kind 2 opens the trailer. */
fun WatchlistActionLambda(source: Any?, query: Any?, payload: Any?, kind: Int): () -> Unit {
    val action = WatchlistActions(source, query, payload, kind)
    return { action() }
}

/** Plays S1 E1 of the shown title. */
fun PlayFirstEpisodeLambda(context: Context, sourceState: Any?, targetState: Any?, items: Any?, resultState: Any?): () -> Unit =
    PlayFirstEpisodeAction(context, sourceState.wired(), targetState.wired(), items.wired(), resultState.wired())

/** Reloads the episodes of the selected season of the shown title. */
fun LoadSeasonEpisodesLambda(
    scope: CoroutineScope,
    seasons: SnapshotStateList<*>,
    episodes: SnapshotStateList<*>,
    loading: MutableState<*>,
    item: MutableState<*>,
    season: MutableState<*>,
): () -> Unit = {
    ItemActionLambda(scope, episodes, loading, season, item, 3)(season.value)
}

/** Opens a cast member's credits grid (SelectionHandler's member flow). */
fun DetailScopeLambda(
    scope: CoroutineScope,
    results: SnapshotStateList<*>,
    members: SnapshotStateList<*>,
    extra: SnapshotStateList<*>,
    query: Any?, loading: Any?, errorState: Any?, pageState: Any?, queryState: Any?,
    flagState: Any?, filterState: Any?, dialogState: Any?, resultState: Any?,
): (CastMember) -> Unit = SelectionHandler(
    scope, results as SnapshotStateList<Any?>, members.wired(), extra.wired(), query.wired(),
    loading.wired(), errorState.wired(), pageState.wired(), queryState.wired(), flagState.wired(),
    filterState.wired(), dialogState.wired(), resultState.wired(),
)

/** Opens a genre's grid (SelectionHandler's genre flow). */
fun GenreSelectAction(
    scope: CoroutineScope,
    mediaType: MutableState<String?>,
    results: SnapshotStateList<*>,
    context: Context,
    loading: Any?, errorState: Any?, pageState: Any?, queryState: Any?, flagState: Any?,
    filterState: Any?, dialogState: Any?, resultState: Any?, extra: Any?,
): (Genre) -> Unit = SelectionHandler(
    scope, mediaType, results.wired(), context, loading.wired(), errorState.wired(),
    pageState.wired(), queryState.wired(), flagState.wired(), filterState.wired(),
    dialogState.wired(), resultState.wired(), extra.wired(),
)

/** The cast member flow's loader: LoadPersonCoroutine over the same 13 values. */
fun MemberSelectionLoader(
    castList: Any?, crewList: Any?, request: CastMember, items: Any?, errorState: Any?,
    loadingState: Any?, nameState: Any?, pageState: Any?, refreshingState: Any?, flagState: Any?,
    typeState: Any?, queryState: Any?, idState: Any?,
): suspend CoroutineScope.() -> Unit {
    val loader = LoadPersonCoroutine(
        castList.wired(), crewList.wired(), request, items.wired(), errorState.wired(),
        loadingState.wired(), nameState.wired(), pageState.wired(), refreshingState.wired(),
        flagState.wired(), typeState.wired(), queryState.wired(), idState.wired(),
    )
    return { loader(this) }
}

/** Opens a title's detail (selectResult with the detail's states). */
fun OpenDetailAction(
    scope: CoroutineScope,
    queryState: Any?, recentSearches: Any?, results: Any?, topSearches: Any?, loadingState: Any?,
    errorState: Any?, kind: Int,
): (MediaItem) -> Unit = SearchResultClickHandler(
    scope, queryState.wired(), recentSearches.wired(), results.wired(), topSearches.wired(),
    loadingState.wired(), errorState.wired(), kind,
)

/** A search result tap: saved first in recent searches, then its detail opens. */
fun SearchResultAction(
    context: Context,
    recentSearches: Any?, coroutineScope: CoroutineScope, searchQuery: Any?, results: Any?,
    suggestions: Any?, pinned: Any?, loading: Any?, error: Any?,
): (MediaItem) -> Unit = SaveRecentSearchHandler(
    context, recentSearches.wired(), coroutineScope.wired(), searchQuery.wired(), results.wired(),
    suggestions.wired(), pinned.wired(), loading.wired(), error.wired(),
)

/** The grid's next page. */
fun LoadMoreAction(
    scope: CoroutineScope,
    gridItems: Any?, gridMode: Any?, gridPageLoading: Any?, gridEndReached: Any?,
    gridPage: Any?, gridSubjectId: Any?, gridMediaType: Any?, gridPath: Any?,
): () -> Unit = GridPageStarter(
    scope, gridItems.wired(), gridMode.wired(), gridPageLoading.wired(), gridEndReached.wired(),
    gridPage.wired(), gridSubjectId.wired(), gridMediaType.wired(), gridPath.wired(),
)

/** A row's See All: the grid over that row, paged from its endpoint. */
fun OpenSectionAction(
    gridItems: Any?, gridTitle: Any?, gridPage: Any?, gridPageLoading: Any?,
    gridEndReached: Any?, httpQueryParam: Any?, mMarkupData: Any?, kind: Int,
): (String, List<MediaItem>) -> Unit = CategorySelectHandler(
    gridItems.wired(), gridTitle.wired(), gridPage.wired(), gridPageLoading.wired(),
    gridEndReached.wired(), httpQueryParam.wired(), mMarkupData.wired(), kind,
)

/** A streaming-service chip: the grid of that service's titles. */
fun HomeSectionAction(
    scope: CoroutineScope,
    gridItems: Any?, context: Context, loading: Any?, gridTitle: Any?, gridPage: Any?,
    gridPageLoading: Any?, gridEndReached: Any?, gridMode: Any?, gridPath: Any?, gridSubjectId: Any?,
    gridMediaType: Any?,
): (StreamingService) -> Unit = ProviderLaunchHandler(
    scope, gridItems.wired(), context, loading.wired(), gridTitle.wired(), gridPage.wired(),
    gridPageLoading.wired(), gridEndReached.wired(), gridMode.wired(), gridPath.wired(),
    gridSubjectId.wired(), gridMediaType.wired(),
)

/** The grid's back: clears the grid (ListActionHandler kind 0). */
fun ResetAction(
    gridItems: SnapshotStateList<*>,
    gridTitle: MutableState<*>,
    gridMode: MutableState<*>,
    gridPath: MutableState<*>,
    gridPageLoading: MutableState<*>,
    gridEndReached: MutableState<*>,
): () -> Unit {
    val handler = ListActionHandler(
        0, gridItems.wired(), gridTitle.wired(), gridMode.wired(), gridPath.wired(),
        loading = gridPageLoading.wired(), drawerOpen = gridEndReached.wired(),
    )
    return { handler() }
}

/** Settings > My List: the grid of the saved titles (ListActionHandler kind 1). */
fun ResetAction(
    context: Context,
    gridTitle: MutableState<*>,
    gridMode: MutableState<*>,
    gridPath: MutableState<*>,
    gridEndReached: MutableState<*>,
    gridItems: SnapshotStateList<*>,
): () -> Unit {
    val handler = ListActionHandler(
        1, gridItems.wired(), gridTitle.wired(), gridMode.wired(), gridPath.wired(),
        context = context, drawerOpen = gridEndReached.wired(),
    )
    return { handler() }
}

/** The bottom bar's tab icon (NavIconUpdater kind 0 draws navIcon). */
fun TabIconLambda(target: Any, kind: Int): @Composable () -> Unit = {
    NavIconUpdater(target, kind)()
}
