/*
 * Runs one of several UI actions, picked by kind, casting target and argument to the types that
 * kind expects. The actions are: pass a cast member, genre or streaming service to a callback;
 * exit fullscreen or else run a fallback; set or clear states; or share the current item's name.
 * Each construction site must pair kind with matching types.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Unit {

    override fun invoke() {
        run()
    }

    fun run() {
        when (kind) {
            0 -> (target as (CastMember) -> Unit).invoke(argument as CastMember)
            1 -> {
                // The callable in argument runs only when exitFullscreen returns false.
                if (!(target as FullscreenChromeClient).exitFullscreen()) {
                    (argument as () -> Unit).invoke()
                }
            }
            2 -> (target as (Genre) -> Unit).invoke(argument as Genre)
            3 -> (target as (StreamingService) -> Unit).invoke(argument as StreamingService)
            4 -> {
                val state = argument as MutableState<SelectedItem>
                val item = target as SelectedItem
                state.value = item
            }
            5 -> {
                val state = target as MutableState<List<Any?>>
                state.value = emptyList()
                (argument as MutableState<Any?>).value = null
            }
            else -> {
                val context = target as Context
                val state = argument as MutableState<MediaItem?>
                // Throws if the state holds no item, and any kind above 5 ends up here.
                val value = state.value!!
                AppComposables.shareText(
                    context,
                    "Watch \"" + value.name + "\" free now on Streamly: https://streamly.example"
                )
            }
        }
    }
}
