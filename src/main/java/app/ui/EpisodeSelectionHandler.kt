/*
 * Handles choosing an episode to play. EpisodeSelectionHandler builds a continue-watching entry
 * from the current hero, season and episode number, saves it, and makes it current. It then
 * reloads the observable continue-watching list from storage and narrows the routes to the chosen
 * source. PlayEpisodeLambda casts loosely typed Compose state into the handler's types and returns
 * a callback that takes season and episode numbers.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class EpisodeSelectionHandler(
    private val context: Context,
    private val itemState: MutableState<HeroItem?>,
    private val seasonState: MutableState<Int>,
    private val currentState: MutableState<ContinueItem?>,
    private val routesState: MutableState<List<EpisodeSource>>,
    private val continueWatching: SnapshotStateList<ContinueItem>
) : (EpisodeSource, EpisodeItem) -> Unit {

    override fun invoke(source: EpisodeSource, episode: EpisodeItem) {
        // The !! throws if no hero is selected, so this may only run while itemState holds one.
        itemState.value!!.let { hero ->
            ContinueItem(hero, seasonState.value, episode.number).let {
                ComposeScreens.saveContinueWatching(context, it)

                currentState.value = it
                // Clearing and refilling from storage makes the observed list match what
                // loadContinueWatching returns after the save.
                continueWatching.clear()
                continueWatching.addAll(ComposeScreens.loadContinueWatching(context))

                // The routes are replaced by a list holding only the chosen source.
                routesState.value = listOf(source)
            }
        }
    }
}

/** Plays an episode: its route is built from the shown title, then the episode handler runs. */
@Suppress("UNCHECKED_CAST")
fun PlayEpisodeLambda(
    context: Context,
    item: MutableState<*>,
    season: MutableState<*>,
    current: MutableState<*>,
    routes: MutableState<*>,
    items: SnapshotStateList<*>,
): (Int, Int) -> Unit {
    val handler = EpisodeSelectionHandler(
        context, item as MutableState<HeroItem?>, season as MutableState<Int>, current as MutableState<ContinueItem?>,
        routes as MutableState<List<PlayerRoute>>, items as SnapshotStateList<ContinueItem>,
    )
    // item.value is read at each call rather than when the lambda is built, so the callback
    // follows later hero changes.
    return { seasonNumber, episodeNumber ->
        PlayEpisodeAction(handler, item.value as MediaItem, seasonNumber, EpisodeItem("", "", "", episodeNumber))()
    }
}
