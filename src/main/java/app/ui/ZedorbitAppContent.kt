/*
 * Returns the body lambda for a padded scaffold that picks exactly one screen from the shared
 * state, checking in a fixed priority order. A non-null errorMessage wins over everything and
 * shows a grid, then a non-null mediaType shows a genre list, and only then does tabState choose
 * search, movies, settings, home or TV shows. Every screen works on the same snapshot lists and
 * mutable states passed in, which the action objects built here carry into callbacks. After the
 * screen, pendingAction can add a support or follow dialog on top.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

fun ZedorbitAppContent(
    items: SnapshotStateList<MediaItem>,
    suggestions: SnapshotStateList<MediaItem>,
    sectionsByTitle: SnapshotStateMap<String, List<MediaItem>>,
    recentItems: SnapshotStateList<MediaItem>,
    context: Context,
    listItems: SnapshotStateList<ContinueItem>,
    pinnedItems: SnapshotStateList<StreamingService>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    isSearching: MutableState<Boolean>,
    query: MutableState<String>,
    currentPage: MutableState<Int>,
    dialogVisible: MutableState<Boolean>,
    scope: CoroutineScope,
    sortOrder: MutableState<String>,
    filterState: MutableState<Boolean>,
    selectedId: MutableState<String?>,
    detailItem: MutableState<MediaItem?>,
    detailSections: SnapshotStateList<DetailSection>,
    castList: SnapshotStateList<CastMember>,
    reviews: SnapshotStateList<Review>,
    selectedDetail: MutableState<MediaItem?>,
    mediaType: MutableState<String?>,
    tabState: MutableState<HomeTab>,
    searchTerm: MutableState<String>,
    searchLabel: MutableState<String?>,
    pendingAction: MutableState<String?>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.padding(paddingValues)) {
        // Because this check comes first, the grid replaces whatever tab is selected for as long
        // as errorMessage holds a value.
        if (errorMessage.value != null) {
            // MutableState.value is an interface property, so the null check above gives no smart
            // cast and the value must be asserted non-null again.
            val title = errorMessage.value!!
            // Loading shows if either flag is set; for example, isLoading false and isSearching
            // true gives true.
            val loading = isLoading.value || isSearching.value
            // With no keys, remember builds this action once, on first entry to the branch, and
            // then hands back the same instance on every recomposition. The two actions built
            // inline below are created fresh on each recomposition.
            val onBack = remember {
                ResetAction(items, errorMessage, query, currentPage, isSearching, dialogVisible)
            }
            gridScreen(
                title,
                items,
                loading,
                onBack,
                LoadMoreAction(
                    scope, items, query, isSearching, dialogVisible,
                    sortOrder, filterState, selectedId, currentPage
                ),
                OpenDetailAction(
                    scope, detailItem, detailSections, castList, reviews,
                    isLoading, selectedDetail, 3
                )
            )
        } else if (mediaType.value != null) {
            // Only the exact string "movie" picks the movie list; every other non-null value gets
            // the TV list.
            val category = if (mediaType.value == "movie") {
                // Fixed id and name pairs, built again on each recomposition of this branch.
                listOf(
                    Genre(28, "Action"),
                    Genre(12, "Adventure"),
                    Genre(16, "Animation"),
                    Genre(35, "Comedy"),
                    Genre(80, "Crime"),
                    Genre(99, "Documentary"),
                    Genre(18, "Drama"),
                    Genre(10751, "Family"),
                    Genre(14, "Fantasy"),
                    Genre(27, "Horror"),
                    Genre(9648, "Mystery"),
                    Genre(878, "Science Fiction"),
                    Genre(10749, "Romance"),
                    Genre(53, "Thriller")
                )
            } else {
                listOf(
                    Genre(10759, "Action & Adventure"),
                    Genre(16, "Animation"),
                    Genre(35, "Comedy"),
                    Genre(80, "Crime"),
                    Genre(99, "Documentary"),
                    Genre(18, "Drama"),
                    Genre(10751, "Family"),
                    Genre(10762, "Kids"),
                    Genre(9648, "Mystery"),
                    Genre(10763, "News"),
                    Genre(10764, "Reality"),
                    Genre(10765, "Sci-Fi & Fantasy"),
                    Genre(10766, "Soap"),
                    Genre(10767, "Talk"),
                    Genre(10768, "War & Politics")
                )
            }
            // Remembered so that genresScreen gets the same back callback across recompositions
            // instead of a new object each time.
            val cat = remember { StateActionLambda(mediaType, 3) }

            genresScreen(
                "Genres",
                category,
                cat,
                GenreSelectAction(
                    scope, mediaType, items, context, isLoading, errorMessage,
                    sortOrder, isSearching, dialogVisible, query, currentPage,
                    filterState, selectedId
                )
            )
        } else if (tabState.value == HomeTab.Search) {
            // The Search tab is only reached when there is no errorMessage and no mediaType.
            val onQueryChange = remember { SetStateAction(searchTerm, 2) }
            val trendingMovies = sectionsByTitle["Trending Movies"] ?: emptyList()
            // TV entries come before movie entries, and the total is capped at eight; for example,
            // 5 TV and 10 movies gives all 5 TV and the first 3 movies. A missing key counts as
            // empty.
            val trending = ((sectionsByTitle["Trending TV"] ?: emptyList()) + trendingMovies).take(8)
            // take(8) passes a new list of at most eight recent items, as they stand at this
            // recomposition.
            searchScreen(
                searchTerm.value,
                onQueryChange,
                suggestions,
                trending,
                recentItems.take(8),
                isLoading.value,
                searchLabel.value,
                SearchResultAction(
                    context, recentItems, scope, detailItem, detailSections,
                    castList, reviews, isLoading, selectedDetail
                )
            )
        } else if (tabState.value == HomeTab.Movies) {
            // mapOf keeps insertion order, so these keys set the order of the sections. A section
            // that is missing maps to an empty list rather than being dropped.
            val map = mapOf(
                "Trending" to (sectionsByTitle["Trending Movies"] ?: emptyList()),
                "Latest Releases" to (sectionsByTitle["Latest Releases"] ?: emptyList()),
                "Box Office" to (sectionsByTitle["Box Office"] ?: emptyList())
            )
            // Each remembered lambda is tied to its place in this branch, so it is rebuilt only
            // when the branch leaves the composition and later comes back.
            val openGenres = remember { StateActionLambda(mediaType, 4) }
            val openSection = remember {
                OpenSectionAction(
                    items, errorMessage, sortOrder, isSearching, dialogVisible,
                    query, currentPage, 1
                )
            }
            // The detail action is not remembered, so a new one is passed on every recomposition.
            categoryScreen(
                "Movies",
                map,
                openGenres,
                openSection,
                OpenDetailAction(
                    scope, detailItem, detailSections, castList, reviews,
                    isLoading, selectedDetail, 0
                )
            )
        } else if (tabState.value != HomeTab.TvShows) {
            // This is reached for every tab except Search, Movies and TvShows. Settings gets its
            // own screen, and any other tab value falls through to home.
            if (tabState.value == HomeTab.Settings) {
                // This action is not remembered, so a new instance is built on each recomposition
                // of the Settings branch.
                val resetAction = ResetAction(context, errorMessage, query, currentPage, dialogVisible, items)
                val onAction = remember { SetStateAction(pendingAction, 1) }
                settingsScreen(context, resetAction, onAction)
            } else {
                // Unlike the grid, home reads only isLoading and not isSearching.
                homeScreen(
                    sectionsByTitle,
                    listItems,
                    pinnedItems,
                    isLoading.value,
                    OpenDetailAction(
                        scope, detailItem, detailSections, castList, reviews,
                        isLoading, selectedDetail, 2
                    ),
                    ContextListAction(0, context, listItems),
                    HomeSectionAction(
                        scope, items, context, isLoading, errorMessage, sortOrder,
                        isSearching, dialogVisible, query, currentPage, filterState, selectedId
                    )
                )
            }
        } else {
            // This branch runs only when the tab is TvShows. The heading shown for the popular
            // section differs from the key it reads.
            val map = mapOf(
                "Trending" to (sectionsByTitle["Trending TV"] ?: emptyList()),
                "IMDB: Popular TV Shows" to (sectionsByTitle["Popular TV Shows"] ?: emptyList())
            )
            // The remembered lambdas here belong to this branch's slots and are kept apart from
            // the Movies branch's ones, even though the calls look alike.
            val openGenres = remember { StateActionLambda(mediaType, 0) }
            val openSection = remember {
                OpenSectionAction(
                    items, errorMessage, sortOrder, isSearching, dialogVisible,
                    currentPage, query, 0
                )
            }
            categoryScreen(
                "TV Shows",
                map,
                openGenres,
                openSection,
                OpenDetailAction(
                    scope, detailItem, detailSections, castList, reviews,
                    isLoading, selectedDetail, 1
                )
            )
        }

        // This runs after whichever screen branch was drawn, so a dialog is laid out in the same
        // Box above it. Any other value, including null, shows no dialog.
        when (pendingAction.value) {
            "support" -> {
                // Each when branch remembers its own dismiss lambda, so switching between
                // "support" and "follow" never reuses the other branch's instance.
                val onDismiss = remember { StateActionLambda(pendingAction, 1) }
                supportDeveloperDialog(context, onDismiss)
            }
            "follow" -> {
                val onDismiss = remember { StateActionLambda(pendingAction, 2) }
                followSocialDialog(context, onDismiss)
            }
        }
    }
}
