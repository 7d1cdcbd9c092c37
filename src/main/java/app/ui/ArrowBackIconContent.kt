/*
 * Draws a 30 dp back-arrow icon, centered in a Box and tinted with ComposeScreens.titleColor;
 * invoke() lets the singleton be called like a composable function.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object ArrowBackIconContent {
    @JvmField val instance = this

    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            // "Back" is the content description that accessibility services read out.
            Icon(Icons.Filled.ArrowBack, "Back", modifier = Modifier.size(30.dp), tint = ComposeScreens.titleColor)
        }
    }
}
