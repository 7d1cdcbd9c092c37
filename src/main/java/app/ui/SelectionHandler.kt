/*
 * Handles a selection in one of two ways fixed at construction. With the member constructor, a
 * selected cast member launches a MemberSelectionLoader in the coroutine scope. With the context
 * constructor, a selected genre launches a GenreSelectionLoader, but only while query holds a
 * value. Both paths hand the same loading, error, page, query, flag, filter, dialog and result
 * states straight to the loader they launch. payload and extra hold different types per path and
 * are cast back when used.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectionHandler : (Any?) -> Unit {

    /**
     * 0 marks the member path and 1 the genre path; invoke treats any non-zero value as the genre
     * path.
     */
    val branch: Int

    val scope: CoroutineScope
    val query: MutableState<String?>
    val results: SnapshotStateList<Any?>
    // Member list in the member branch, the Context in the genre branch
    val payload: Any?
    val loading: MutableState<Boolean>
    val errorState: MutableState<Any?>
    val pageState: MutableState<Int>
    val queryState: MutableState<String>
    val flagState: MutableState<Boolean>
    val filterState: MutableState<Any?>
    val dialogState: MutableState<Boolean>
    val resultState: MutableState<Any?>
    // Second list in the member branch, a state in the genre branch
    val extra: Any?

    constructor(
        scope: CoroutineScope,
        query: MutableState<String?>,
        results: SnapshotStateList<Any?>,
        context: Context,
        loading: MutableState<Boolean>,
        errorState: MutableState<Any?>,
        pageState: MutableState<Int>,
        queryState: MutableState<String>,
        flagState: MutableState<Boolean>,
        filterState: MutableState<Any?>,
        dialogState: MutableState<Boolean>,
        resultState: MutableState<Any?>,
        extra: MutableState<Any?>
    ) {
        // Fixes this instance to the genre path, so invoke then expects a Genre.
        branch = 1
        this.scope = scope
        this.query = query
        this.results = results
        this.payload = context
        this.loading = loading
        this.errorState = errorState
        this.pageState = pageState
        this.queryState = queryState
        this.flagState = flagState
        this.filterState = filterState
        this.dialogState = dialogState
        this.resultState = resultState
        this.extra = extra
    }

    constructor(
        scope: CoroutineScope,
        results: SnapshotStateList<Any?>,
        members: SnapshotStateList<Any?>,
        extra: SnapshotStateList<Any?>,
        query: MutableState<String?>,
        loading: MutableState<Boolean>,
        errorState: MutableState<Any?>,
        pageState: MutableState<Int>,
        queryState: MutableState<String>,
        flagState: MutableState<Boolean>,
        filterState: MutableState<Any?>,
        dialogState: MutableState<Boolean>,
        resultState: MutableState<Any?>
    ) {
        // Fixes this instance to the member path, so invoke then expects a CastMember, and any
        // other value throws ClassCastException.
        branch = 0
        this.scope = scope
        this.results = results
        this.payload = members
        this.extra = extra
        this.query = query
        this.loading = loading
        this.errorState = errorState
        this.pageState = pageState
        this.queryState = queryState
        this.flagState = flagState
        this.filterState = filterState
        this.dialogState = dialogState
        this.resultState = resultState
    }

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // launch returns at once and the loader runs later in scope, so this call does not
                // wait for the selection to finish.
                val member = value as CastMember
                scope.launch(
                    block = MemberSelectionLoader(
                        results, payload as SnapshotStateList<Any?>, member, extra as SnapshotStateList<Any?>,
                        query, loading, errorState, pageState, queryState, flagState, filterState, dialogState,
                        resultState
                    )
                )
            }
            else -> {
                val genre = value as Genre
                // Read once here, so the loader gets this value even if query changes before it
                // runs.
                val current = query.value
                // With no query set, the genre selection is ignored and nothing is launched.
                if (current != null) {
                    scope.launch(
                        block = GenreSelectionLoader(
                            genre, results, current, payload as Context, loading, errorState, pageState,
                            queryState, flagState, filterState, dialogState, resultState,
                            extra as MutableState<Any?>, query
                        )
                    )
                }
            }
        }
    }
}
