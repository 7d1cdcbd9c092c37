package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.json.JSONArray
import kotlinx.coroutines.CoroutineScope

internal class SaveRecentSearchHandler(
    private val context: Context,
    private val recentSearches: SnapshotStateList<MediaItem>,
    private val coroutineScope: CoroutineScope?,
    private val searchQuery: MutableState<String>,
    private val results: SnapshotStateList<MediaItem>,
    private val suggestions: SnapshotStateList<MediaItem>,
    private val pinned: SnapshotStateList<MediaItem>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (MediaItem) -> Unit {

    override fun invoke(item: MediaItem) {
        // The same preferences file and key are read back by loadList below.
        val prefs = context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
        // Drop earlier entries for the same item, keep at most 29 of the rest and add the new one.
        val kept = loadList(context, "recent_searches")
            .filterNot { it.id == item.id && it.mediaType == item.mediaType }
            .take(29)
        val array = JSONArray()
        // The new item is always stored first, newest to oldest, so at most 30 entries are stored.
        for (entry in listOf(item) + kept) {
            array.put(toJson(entry))
        }
        prefs.edit().putString("recent_searches", array.toString()).apply()
        // apply() updates the in-memory preferences at once, so this reload already sees the new
        // array.
        recentSearches.clear()
        recentSearches.addAll(loadList(context, "recent_searches"))
        coroutineScope.selectResult(searchQuery, results, suggestions, pinned, loading, error, item)
    }

}
