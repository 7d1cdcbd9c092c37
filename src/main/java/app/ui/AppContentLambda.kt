/*
 * Wraps the app's main screen in a full-screen Surface painted with the app background color. The
 * class captures thirty values (a context, a coroutine scope, eight snapshot lists, one snapshot
 * map and nineteen mutable states) and reads none of them itself. It forwards them all to a
 * MainContentLambda, which it builds and invokes inside the Surface's content slot. Because the
 * same object references are handed down, writes made further in are seen by every other reader of
 * these holders.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value exists only to be forwarded, so adding or removing one here means
 * changing the MainContentLambda call below in the same position.
 */
class AppContentLambda(
    private val episodes: SnapshotStateList<Any?>,
    private val seasons: SnapshotStateList<Any?>,
    private val favorites: SnapshotStateList<Any?>,
    private val context: Context,
    private val searchQuery: MutableState<Any?>,
    private val selectedItemState: MutableState<Any?>,
    private val selectedList: SnapshotStateList<Any?>,
    private val selectedEntry: MutableState<Any?>,
    private val sortOrder: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val countState: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val rowList: SnapshotStateList<Any?>,
    private val searchState: MutableState<Any?>,
    private val queryState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val headerState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val itemList: SnapshotStateList<Any?>,
    private val rowMap: SnapshotStateMap<String, Any?>,
    private val pendingList: SnapshotStateList<Any?>,
    private val doneList: SnapshotStateList<Any?>,
    private val dialogState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val toastState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
) : @Composable () -> Unit {
    // Each time the Surface content runs, a fresh MainContentLambda is built and invoked at once.
    // Arguments go in by position, and nineteen of them share the type MutableState<Any?>, so
    // swapping two would still compile while silently mixing up which state each screen part reads
    // and writes.
    @Composable
    override fun invoke() {
        // fillMaxSize lets the Surface take all the space its parent allows, so the background
        // color covers the whole area behind the content.
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = AppComposables.backgroundColor,
            content = { MainContentLambda(
                episodes,
                seasons,
                favorites,
                context,
                searchQuery,
                selectedItemState,
                selectedList,
                selectedEntry,
                sortOrder,
                flagState,
                countState,
                coroutineScope,
                rowList,
                searchState,
                queryState,
                pageState,
                errorState,
                filterState,
                sortState,
                detailState,
                headerState,
                titleState,
                itemList,
                rowMap,
                pendingList,
                doneList,
                dialogState,
                progressState,
                toastState,
                messageState,
            )() },
        )
    }
}
