/*
 * Picks one of two `ComposeScreens` dialogs by `mode` and passes it the context and the `content`
 * callback.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable

class DualModeComposable(
    private val context: Context,
    private val content: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        // Only `mode` 0 shows `followSocialDialog`. Every other value, negatives included, shows
        // `supportDeveloperDialog`.
        when (mode) {
            0 -> ComposeScreens.followSocialDialog(context, content)
            else -> ComposeScreens.supportDeveloperDialog(context, content)
        }
    }
}
