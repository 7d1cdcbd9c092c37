package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class EpisodeSelectionHandler(
    private val context: Context,
    private val selectedSourceState: MutableState<HeroItem?>,
    private val episodeIndexState: MutableState<Int>,
    private val currentState: MutableState<ContinueItem?>,
    private val episodeListState: MutableState<List<EpisodeSource>>,
    private val episodesList: SnapshotStateList<ContinueItem>
) : (EpisodeSource, EpisodeItem) -> Unit {

    override fun invoke(source: EpisodeSource, episode: EpisodeItem) {
        // A source must already be selected, because the !! throws if none is set when an episode
        // is picked.
        selectedSourceState.value!!.let { hero ->
            ContinueItem(hero, episodeIndexState.value, episode.number).let {
                // The save runs before loadContinueWatching below, so the reload reads state that
                // includes this entry.
                ComposeScreens.saveContinueWatching(context, it)

                currentState.value = it
                episodesList.clear()
                episodesList.addAll(ComposeScreens.loadContinueWatching(context))

                // Narrows the episode list to the chosen source only.
                episodeListState.value = listOf(source)
            }
        }
    }
}
