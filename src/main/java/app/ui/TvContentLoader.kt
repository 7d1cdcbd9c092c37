/*
 * Coroutine body that reloads a title's detail lists. It raises the loading flag and clears all
 * three lists first, so entries from a previous title never mix with new ones. For TV titles it
 * then loads the seasons and the first season's episodes on the IO dispatcher. For any type it
 * loads the CastLoader results, then lowers the flag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TvContentLoader(
    val seasonEpisodes: SnapshotStateList<Any?>,
    val seasons: SnapshotStateList<Any?>,
    val secondaryItems: SnapshotStateList<Any?>,
    val request: MediaItem,
    val loadingFlag: MutableState<Boolean>,
    val countState: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppComposables.setBooleanState(loadingFlag, true)
        seasonEpisodes.clear()
        seasons.clear()
        secondaryItems.clear()
        // Seasons and their episodes are only loaded for TV shows
        if (request.type == "tv") {
            val collection = withContext(Dispatchers.IO, TvSeasonLoader(request.mediaId)) as Collection<Any?>
            // No seasons returned: fall back to a single season 1
            seasons.addAll(if (collection.isEmpty()) listOf(1) else collection)
            // An empty result makes the list [1] and count 1; a result of [3, 4] makes count 3.
            val integer = seasons.firstOrNull() as Int?
            val count = integer ?: 1
            countState.value = count
            val result = withContext(
                Dispatchers.IO, SeasonEpisodesLoader(request.mediaId, countState.value)
            )
            seasonEpisodes.addAll(result as Collection<Any?>)
        }
        val result = withContext(
            Dispatchers.IO, CastLoader(request.mediaId, request.type)
        )
        secondaryItems.addAll(result as Collection<Any?>)
        AppComposables.setBooleanState(loadingFlag, false)
    }
}
