/*
 * Loads the home screen's media rows in two passes: first from cache, then through CacheRowsFetch.
 * invoke copies each row spec's cached list into the shared map under the row's title. It raises
 * the loading flag only when no cached row was found, then runs CacheRowsFetch over the same
 * specs, service list and map, and finally clears the flag.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class HomeFirstLoad(
    val map: SnapshotStateMap<String, List<MediaItem>>,
    val context: Context,
    val state: MutableState<Boolean>,
    val list: SnapshotStateList<StreamingService>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rowList =
            listOf(
                CacheRowSpec("Trending Movies", "/trending/movie/day", "cache_row_trending_movies"),
                CacheRowSpec("Popular Movies", "/movie/popular", "cache_row_popular_movies"),
                CacheRowSpec("Latest Releases", "/movie/now_playing", "cache_row_latest_releases"),
                CacheRowSpec("Box Office", "/movie/popular", "cache_row_box_office"),
                CacheRowSpec("Top Rated Shows", "/tv/top_rated", "cache_row_top_rated_shows"),
                CacheRowSpec("Trending TV", "/trending/tv/day", "cache_row_trending_tv"),
                CacheRowSpec("Popular TV Shows", "/tv/popular", "cache_row_popular_tv")
            )
        for (structure in rowList) {
            val key: String = structure.cacheKey
            val list = AppComposables.loadList(context, key)
            // An empty cached list is skipped, so that row stays absent from the map instead of
            // appearing empty, and map.isEmpty() below counts only rows with data.
            if (list.isNotEmpty()) {
                map.set(structure.title, list)
            }
        }
        // Stays set only when no cached row was found
        AppComposables.setLoading(
            state,
            map.isEmpty()
        )
        // coroutineScope suspends until CacheRowsFetch and any coroutines it starts in that scope
        // complete, so the flag is cleared only after the fetch ends.
        coroutineScope(
            CacheRowsFetch(
                rowSpecs = rowList,
                streamingServices = list,
                rowItems = map,
                context = context
            )
        )
        AppComposables.setLoading(state, false)
    }
}
