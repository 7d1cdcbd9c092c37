/*
 * Runs one of three actions on shared Compose list state, chosen by kind: reset, show the saved
 * watchlist, or launch a ReloadTask for any other kind. Each branch applies !! to the optional
 * arguments it uses, so a caller must pass those for its kind or get a NullPointerException.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind: 0 – poništava izbor, 1 – prikazuje listu za gledanje, ostalo – pokreće osvežavanje u korutini
class ListActionHandler(
    private val kind: Int,
    private val movies: SnapshotStateList<ProviderMovie>,
    private val title: MutableState<String?>,
    private val errorMessage: MutableState<String>,
    private val query: MutableState<String>,
    private val context: Context? = null,
    private val scope: CoroutineScope? = null,
    private val otherList: SnapshotStateList<ProviderMovie>? = null,
    private val loading: MutableState<Boolean>? = null,
    private val drawerOpen: MutableState<Boolean>? = null
) {
    operator fun invoke() {
        when (kind) {
            // Reset needs loading and drawerOpen, and leaves the list empty with no title.
            0 -> {
                title.value = null
                movies.clear()
                errorMessage.value = ""
                query.value = ""
                loading!!.value = false
                drawerOpen!!.value = false
            }

            // Clearing before addAll makes the list hold only what loadList returns for
            // "watchlist". This branch needs context and drawerOpen and leaves loading as it was.
            1 -> {
                title.value = "My List"
                movies.clear()
                movies.addAll(loadList(context!!, "watchlist"))
                errorMessage.value = ""
                query.value = ""
                drawerOpen!!.value = true
            }

            else -> scope!!.launch(
                block = ReloadTask(movies, otherList!!, title, errorMessage, query)
            )
        }
    }
}
