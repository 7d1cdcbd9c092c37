/*
 * Each call undoes exactly one layer, tested in a fixed order: error, message, results, selected
 * item, query, detail, then the tab. When an error and an open query are both set, the first call
 * clears only the error and the second closes the query.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Back navigation: closes the innermost open layer of state, falling back to the home tab. */
class SearchStateUpdater(
    private val selectedItems: SnapshotStateList<Any>,
        private val recentItems: SnapshotStateList<Any>,
        private val favoriteItems: SnapshotStateList<Any>,
        private val historyItems: SnapshotStateList<Any>,
        private val errorState: MutableState<String?>,
        private val messageState: MutableState<String?>,
        private val resultsState: MutableState<List<Any>>,
        private val loadingState: MutableState<Boolean?>,
        private val selectedState: MutableState<HeroItem?>,
        private val queryState: MutableState<String?>,
        private val queryTextState: MutableState<String>,
        private val sortTextState: MutableState<String>,
        private val filterOpenState: MutableState<Boolean>,
        private val searchOpenState: MutableState<Boolean>,
        private val detailState: MutableState<String?>,
        private val screenState: MutableState<HomeTab>
) : () -> Unit {
    override fun invoke() {
        if (errorState.value != null) errorState.value = null
        else if (messageState.value != null) messageState.value = null
        else if (resultsState.value.isNotEmpty()) {
            resultsState.value = emptyList()
            loadingState.value = null
        }
        else if (selectedState.value != null) {
            selectedState.value = null
            selectedItems.clear()
            recentItems.clear()
            favoriteItems.clear()
        }
        else if (queryState.value != null) {
            queryState.value = null
            historyItems.clear()
            queryTextState.value = ""
            sortTextState.value = ""
            setSheetVisible(filterOpenState, false)
            setDrawerOpen(searchOpenState, false)
        }
        else if (detailState.value != null) detailState.value = null
        else screenState.value = HomeTab.Home
    }
}
