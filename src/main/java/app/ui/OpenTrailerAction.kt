/*
 * Looks up a trailer URL for the item in the state on the IO dispatcher, then opens it, or shows a
 * short toast when the URL comes back blank.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenTrailerAction(private val context: Context, private val state: MutableState<HeroItem?>) {
    suspend operator fun invoke() {
        // The state must hold an item when this runs, because the !! throws otherwise.
        val item = state.value!!
        val card = state.value!!
        val trailerUrl =
            withContext(Dispatchers.IO) { ComposeScreens.fetchTrailerUrl(item.id, card.type) }
        if (trailerUrl.isBlank()) {
            android.widget.Toast.makeText(context, "Trailer unavailable", android.widget.Toast.LENGTH_SHORT)
                .show()
        } else {
            ComposeScreens.openUrl(context, trailerUrl)
        }
    }
}
