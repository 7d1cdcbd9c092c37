/*
 * Runs one of three actions picked by mode, and casts both constructor values to suit that mode.
 * Mode 0 removes a continue-watching entry, clears the app caches, refreshes the list and shows a
 * toast. Mode 1 cancels a posted Runnable on a dispatcher's handler. Any other mode unlocks a
 * Mutex, with the second value as the owner.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import dispatch.HandlerDispatcher
import kotlinx.coroutines.sync.Mutex

internal class CacheClearHandler(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val item = arg as ContinueItem
                val context = first as Context
                AppComposables.removeContinueWatching(context, item)

                try {
                    // The safe calls skip a directory that is null; the external cache directory
                    // can be null when external storage is missing.
                    context.cacheDir?.let(FileUtils::clearDirectory)
                    context.externalCacheDir?.let(FileUtils::clearDirectory)
                } catch (_: Exception) {
                    // Ignore cache cleanup failures
                }

                @Suppress("UNCHECKED_CAST")
                val continueItems = second as SnapshotStateList<Any>
                // The list is rebuilt only after the removal call and the cache cleanup, and it is
                // replaced in place so Compose readers of the state list see the change.
                continueItems.clear()
                continueItems.addAll(AppComposables.loadContinueWatching(context))
                Toast.makeText(context, "Removed and cache cleared", Toast.LENGTH_SHORT).show()
            }
            1 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
            else -> (first as Mutex).unlock(second)
        }
    }
}
