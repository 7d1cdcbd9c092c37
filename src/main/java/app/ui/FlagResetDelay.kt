/*
 * Raises a flag, waits 2.8 seconds in the calling coroutine, then lowers it.
 */
package app.ui

import androidx.compose.runtime.MutableState

class FlagResetDelay(private val flag: MutableState<Boolean>) {
    suspend operator fun invoke() {
        flag.value = true
        kotlinx.coroutines.delay(2800)
        flag.value = false
    }
}
