package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// The loaders and actions reach these under the names below; each is the class or call that does
// the work.

/** A player route, handed on with the episode it plays (see PlayEpisodeAction). */
typealias EpisodeSource = PlayerRoute

/** The title the detail screen shows. */
typealias ListPairDetail = HeroItem

/** A search for the query's first page (SearchMultiLoader(page, query, completion)). */
typealias BackgroundTask = SearchMultiLoader

/** One page of a streaming service's titles, movies and shows merged. */
typealias ProviderLoader = MergedListLoader

/** One page of a genre's titles, from discover. */
typealias GenreGridFetcher = DiscoverFetcher

/** One page of a genre's titles: [type] "tv" for shows, anything else for movies. */
suspend fun loadGridByGenre(type: String, id: Int, page: Int): List<MediaItem> =
    coroutineScope(DiscoverFetcher(type, id, page))

/** The titles on one page of a TMDB list path such as "/trending/movie/day" (see ResultsLoader). */
suspend fun fetchListPage(path: String): List<MediaItem> = withContext(Dispatchers.IO, ResultsLoader(path))

/**
 * The refresh ListActionHandler launches for its other kinds: the grid shows [source]'s titles
 * again, with mode and path cleared as its other kinds clear them, so no page is fetched over them.
 */
class ReloadTask(
    private val movies: SnapshotStateList<ProviderMovie>,
    private val source: SnapshotStateList<ProviderMovie>,
    private val title: MutableState<String?>,
    private val errorMessage: MutableState<String>,
    private val query: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = source.toList()
        movies.clear()
        movies.addAll(items)
        errorMessage.value = ""
        query.value = ""
    }
}

/** ProviderListLoader under the name LoadHomeRowsCoroutine reloads the streaming services by. */
typealias ReloadItemsTask = ProviderListLoader

/** Runs a loader in the calling coroutine. */
suspend operator fun <T> SuspendLoader<T>.invoke(): T = coroutineScope { this@invoke(this) }
