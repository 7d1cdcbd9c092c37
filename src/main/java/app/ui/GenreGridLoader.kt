/*
 * Switches the grid into genre mode and fills it with page one of the chosen genre.
 * genreGridLoader resets paging, search and filter state, shows any cached page at once, then
 * fetches on the IO dispatcher and replaces both the grid and the cache when items come back.
 * GenreSelectionLoader casts fourteen untyped holders back to their state types and returns the
 * call as a coroutine block, so a holder that is not a SnapshotStateList or MutableState makes a
 * cast throw when the block runs.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun genreGridLoader(
    genre: Genre,
    gridItems: SnapshotStateList<MediaItem>,
    genreId: String,
    appContext: Context,
    loading: MutableState<Boolean>,
    title: MutableState<String>,
    page: MutableState<Int>,
    endReached: MutableState<Boolean>,
    searching: MutableState<Boolean>,
    filterType: MutableState<String>,
    query: MutableState<String>,
    genreNumber: MutableState<Int?>,
    selectedGenre: MutableState<String>,
    errorState: MutableState<String?>
) {
    // Stays true across both the cache read and the network fetch, and is cleared only at the end.
    loading.value = true
    title.value = genre.genreName
    gridItems.clear()
    page.value = 1
    endReached.value = false
    searching.value = false
    filterType.value = "genre"
    query.value = ""
    val id = genre.genreId
    genreNumber.value = id
    selectedGenre.value = genreId
    // The key joins genreId, the genre's numeric id and page 1; for example, genreId "a" and id 28
    // give "grid_genre_a_28_1".
    val cacheKey = "grid_genre_${genreId}_${id}_1"
    // Show cached items first while the fresh page loads
    val cachedItems = loadItemsForKey(appContext, cacheKey)
    if (cachedItems.isNotEmpty()) {
        gridItems.addAll(cachedItems)
    }
    // Any exception from the fetch becomes an empty list, so a failed fetch leaves the cached
    // items on screen.
    val items = runCatching { withContext(Dispatchers.IO) { loadGridByGenre(genreId, id, 1) } }.getOrElse { emptyList() }
    // Only a non-empty result replaces the grid and the cache, so an empty reply never wipes a
    // cached page.
    if (items.isNotEmpty()) {
        gridItems.clear()
        gridItems.addAll(items)
        app.ui.saveItemsForKey(appContext, cacheKey, items)
    }
    // errorState is cleared whether or not the fetch returned items.
    errorState.value = null
    loading.value = false
}

/** The genre flow's loader: genreGridLoader over the same 14 values. */
@Suppress("UNCHECKED_CAST")
fun GenreSelectionLoader(
    genre: Genre, gridItems: Any?, genreId: String, appContext: Context, loading: Any?,
    title: Any?, page: Any?, endReached: Any?, searching: Any?, filterType: Any?, query: Any?,
    genreNumber: Any?, selectedGenre: Any?, errorState: Any?,
): suspend CoroutineScope.() -> Unit = {
    genreGridLoader(
        genre, gridItems as SnapshotStateList<MediaItem>, genreId, appContext, loading as MutableState<Boolean>, title as MutableState<String>, page as MutableState<Int>,
        endReached as MutableState<Boolean>, searching as MutableState<Boolean>, filterType as MutableState<String>, query as MutableState<String>, genreNumber as MutableState<Int?>,
        selectedGenre as MutableState<String>, errorState as MutableState<String?>,
    )
}
