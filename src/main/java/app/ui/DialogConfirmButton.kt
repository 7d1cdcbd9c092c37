/*
 * Shows the confirm TextButton for one of two dialogs; both branches share the same click handler.
 */
package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class DialogConfirmButton(
    private val mode: Int,
    private val onClick: () -> Unit,
) {

    @Composable
    fun Content() {
        // Mode 0 is the follow-social dialog, any other mode the support dialog
        when (mode) {
            // Only the button content differs between the modes.
            0 -> TextButton(
                onClick = onClick,
                content = ComposeLambda.doneButton,
            )
            else -> TextButton(
                onClick = onClick,
                content = ComposeLambda.closeButton,
            )
        }
    }
}
