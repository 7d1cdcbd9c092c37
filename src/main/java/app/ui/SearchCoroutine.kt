/*
 * Runs one debounced search. A blank query clears the results at once. Otherwise, after a 350 ms
 * wait, it clears the error, sets loading and fetches results on the IO dispatcher through
 * BackgroundTask kind 1. The fetched results then replace the list. A failure other than
 * cancellation stores the exception message, or "Search failed", in errorMessage.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchCoroutine(
    private val resultsList: SnapshotStateList<Any?>,
    private val query: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (query.value.isBlank()) {
            resultsList.clear()
            return
        }
        // Wait briefly before starting the search
        delay(350L)
        // If the coroutine is cancelled during the wait, delay throws and nothing below runs, so
        // loading and the error stay as they were.
        errorMessage.value = ""
        AppComposables.setBooleanState(stateHolder = loading, value = true)
        try {
            resultsList.clear()
            // The list is cleared before the fetch starts, so it stays empty while loading.
            // query.value is read after the wait, so the fetch uses the value current at that
            // moment.
            resultsList.addAll(withContext(Dispatchers.IO, BackgroundTask(1, query.value, null)) as Collection<Any?>)
        } catch (e: CancellationException) {
            // A newer query cancelled this one: no error is shown, loading is reset and the
            // cancellation goes on.
            AppComposables.setBooleanState(stateHolder = loading, value = false)
            throw e
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "Search failed"
        }
        // Reached after success or after a caught non-cancellation error, so loading is reset on
        // both paths.
        AppComposables.setBooleanState(stateHolder = loading, value = false)
    }
}
