/*
 * Draws a lazy-list item that shows either a message in the error text color or a share panel,
 * plus a separate close button for animated embedding. Each path uses !! on what it needs: kind 1
 * only text, other kinds context, and renderEmbed onClose.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.AppComposables.errorTextColor
import app.ui.ComposeScreens.PlayerCloseButton

class StatusOrSharePanelItem(
    private val context: Context? = null,
    // 1: prikazuje tekst, inače panel sa podešavanjima
    private val kind: Int = 0,
    private val text: String = "",
    private val onClose: (() -> Unit)? = null
) {
    @Composable
    fun LazyItemScope.renderContent() {
        if (kind == 1) {
            Text(text = text, color = errorTextColor)
        } else {
            SharePanel(context!!)
        }
    }

    @Composable
    fun AnimatedVisibilityScope.renderEmbed() {
        PlayerCloseButton(onClose!!, true)
    }
}
