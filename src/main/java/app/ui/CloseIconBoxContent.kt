/*
 * Draws a back-arrow icon centered in a `Box`, with the content description "Close player",
 * through one shared `instance`.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class CloseIconBoxContent {
    companion object {
        @JvmField
        val instance = CloseIconBoxContent()
    }
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.ArrowBack, "Close player", tint = ComposeScreens.titleColor)
        }
    }
}
