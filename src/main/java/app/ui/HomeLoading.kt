package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// The loading steps ZedorbitApp and the screens start, each run by the loaders and effects that
// do the work (HomeFirstLoad, ProviderListLoader, SearchCoroutine, TvContentLoader, ...).

/**
 * The first load of the home screen (HomeFirstLoad): the rows, cached copies first and then fresh
 * ones, and the streaming services from the catalogue merged with the defaults already in
 * [services].
 */
suspend fun initializeHome(
    rows: SnapshotStateMap<Any?, Any?>,
    context: Context,
    loading: MutableState<Boolean>,
    services: SnapshotStateList<StreamingService>,
) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    HomeFirstLoad(rows as SnapshotStateMap<String, List<MediaItem>>, context, loading, services).invoke(this)
}

/** The search for the current [query], after a short pause (SearchCoroutine). */
suspend fun refreshSuggestions(
    results: SnapshotStateList<Any?>,
    query: MutableState<String>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
) = coroutineScope { SearchCoroutine(results, query, error, loading).invoke(this) }

/**
 * Loads what the detail screen of [item] shows: a show's seasons and the episodes of its first
 * season, and the cast (TvContentLoader). [loading] is up meanwhile; [season] gets the first
 * season.
 */
suspend fun loadDetail(
    episodes: SnapshotStateList<Any?>,
    seasons: SnapshotStateList<Any?>,
    cast: SnapshotStateList<Any?>,
    item: MediaItem,
    loading: MutableState<*>,
    season: MutableState<*>,
) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    TvContentLoader(episodes, seasons, cast, item, loading as MutableState<Boolean>, season as MutableState<Int>).invoke(this)
}

/** The grid items cached under [key] (page 1 of a grid, see saveItemsForKey). */
fun loadItemsForKey(context: Context, key: String): List<MediaItem> = loadList(context, key)

/** The season numbers of show [showId] (TvSeasonLoader). */
suspend fun loadSeasonNumbers(showId: Int): List<Int> = withContext(Dispatchers.IO, TvSeasonLoader(showId))

/** The episodes of [season] of show [showId] (SeasonEpisodesLoader). */
suspend fun loadSeasonEpisodes(showId: Int, season: Int): List<EpisodeItem> =
    withContext(Dispatchers.IO, SeasonEpisodesLoader(showId, season))
