package app.screen

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import app.result.RegistryDisposable
import app.ui.ComposeScreens
import app.ui.OrientationState
import app.ui.enterPlayerFullscreen

/**
 * Setting isEnabled already tells the dispatcher through the callback's own listener, so no
 * further listener is left to run.
 */
val OnBackPressedCallback.onEnabledChanged: (() -> Unit)?
    get() = null

/** Holds the registration of a result launcher while it is in composition. */
class RegistrationHolder {
    @JvmField var value: RegistryDisposable? = null
}

/** Delivers each result to the callback currently held in [state]. */
@Suppress("UNCHECKED_CAST")
class StateResultCallback(
    @JvmField val state: State<*>,
    @JvmField val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        (state.value as (Any?) -> Unit)(result)
    }
}

/**
 * Disposal of an effect: kind 0 unregisters the launcher held in a [RegistrationHolder], other kinds
 * remove a back callback.
 */
class DisposeCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (target as RegistrationHolder).value?.unregister()
            else -> (target as OnBackPressedCallback).remove()
        }
    }
}

/**
 * Puts [activity] into the player's landscape fullscreen and returns the window state to restore
 * afterwards; null without an activity.
 */
@Suppress("UnusedReceiverParameter")
fun ComposeScreens.findActivityState(activity: Activity?): OrientationState? = enterPlayerFullscreen(activity)
