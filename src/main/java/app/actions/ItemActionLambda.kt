package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screen.ScreenLambda
import app.ui.PlayFirstEpisodeLambda
import app.ui.WatchlistActions

/**
 * Detail actions backed by ScreenLambda. Kind 2 plays a movie: WatchlistActions kind 1 builds its
 * route and ScreenLambda kind 2 saves the continue-watching entry and opens the player (a show
 * plays its first episode instead). Kind 3 loads the episodes of the chosen season.
 */
@Suppress("UNCHECKED_CAST")
fun ItemActionLambda(host: Any?, source: Any?, label: Any?, handler: Any?, observed: Any?, kind: Int): (Any?) -> Unit {
    val screenAction = ScreenLambda(host, source, label, handler, observed as MutableState<Any?>, kind)
    return if (kind == 2) {
        { item ->
            val firstEpisode = PlayFirstEpisodeLambda(host as Context, source, label, handler, observed)
            WatchlistActions(item, firstEpisode, screenAction, 1)()
        }
    } else {
        { value -> screenAction(value) }
    }
}
