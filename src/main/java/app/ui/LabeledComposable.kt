/*
 * Passes the same resource id, title, subtitle and callback to one of two `ComposeScreens`
 * layouts, chosen by `mode`.
 */
package app.ui

import androidx.compose.runtime.Composable

class LabeledComposable(
    private val resId: Int,
    private val title: String,
    private val subtitle: String,
    private val content: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        // `mode` 0 picks `settingsAvatarRow`, and any other value picks `socialActionCard`.
        when (mode) {
            0 -> ComposeScreens.settingsAvatarRow(resId, title, subtitle, content)
            else -> ComposeScreens.socialActionCard(resId, title, subtitle, content)
        }
    }
}
