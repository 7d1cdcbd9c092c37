/*
 * Draws a centred back-arrow icon in the title colour for use as the content of a back button.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object BackButtonContent {
    /**
     * The JVM field exposes the singleton as a static field so Java callers can reach it without
     * going through INSTANCE.
     */
    @JvmField val instance = this

    @Composable
    fun Content() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                tint = AppComposables.titleColor
            )
        }
    }
}
