/*
 * Switches shared screen state to a person's credits and loads the first page. Every reset runs
 * first on the caller's context. Observers therefore see emptied cast, crew and item lists, the
 * loading flag set, page 1, type "person", an empty query and the person's id before any fetch
 * starts.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPersonCoroutine(
    private val castList: SnapshotStateList<CastMember>,
    private val crewList: SnapshotStateList<CastMember>,
    private val request: CastMember,
    private val items: SnapshotStateList<Any>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean?>,
    private val nameState: MutableState<String?>,
    private val pageState: MutableState<Int?>,
    private val refreshingState: MutableState<Boolean?>,
    private val flagState: MutableState<Boolean?>,
    private val typeState: MutableState<String?>,
    private val queryState: MutableState<String?>,
    private val idState: MutableState<Int?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        errorState.value = null
        castList.clear()
        crewList.clear()
        setBooleanState(loadingState, true)
        nameState.value = request.name
        items.clear()
        setIntState(pageState, 1)
        setSheetVisible(refreshingState, false)
        setDrawerOpen(flagState, false)
        typeState.value = "person"
        queryState.value = ""
        idState.value = request.castId
        // Only the page 1 fetch for this cast id runs on the IO dispatcher; the results are
        // appended to the emptied list and loading is cleared back on the caller's context.
        val loaded = withContext(Dispatchers.IO, PersonCreditsLoader(request.castId, 1))
        items.addAll(loaded)
        setBooleanState(loadingState, false)
    }
}
