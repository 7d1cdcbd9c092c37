/*
 * Serves as a `(WatchProvider) -> Unit` callback. Each call starts a `GridProviderLoader` for the
 * chosen provider, handing it the context and all ten state holders unchanged. The loading runs in
 * a coroutine on `scope`, off the caller's path, and any results reach the UI only through those
 * shared states.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.launch

class ProviderLaunchHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val state1: androidx.compose.runtime.snapshots.SnapshotStateList<Any>,
    private val context: Context,
    private val state2: androidx.compose.runtime.MutableState<Boolean>,
    private val state3: androidx.compose.runtime.MutableState<String>,
    private val state4: androidx.compose.runtime.MutableState<Int>,
    private val state5: androidx.compose.runtime.MutableState<Boolean>,
    private val state6: androidx.compose.runtime.MutableState<Boolean>,
    private val state7: androidx.compose.runtime.MutableState<String>,
    private val state8: androidx.compose.runtime.MutableState<String>,
    private val state9: androidx.compose.runtime.MutableState<Int>,
    private val state10: androidx.compose.runtime.MutableState<String>
) : Function1<WatchProvider, Unit> {

    override fun invoke(provider: WatchProvider) {
        // `launch` returns at once, so `invoke` never waits for `load`. Each call builds a new
        // loader in its own coroutine, so repeated selections can run several loads at the same
        // time against the same states.
        scope.launch {
            GridProviderLoader(provider,
                state1,
                context,
                state2,
                state3,
                state4,
                state5,
                state6,
                state7,
                state8,
                state9,
                state10
            ).load()
        }
    }
}
