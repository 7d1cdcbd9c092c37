/*
 * Draws a settings-row icon in the highlight color inside a 50dp box.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class SettingsRowIconContent(val icon: ImageVector) {
    @Composable
    operator fun invoke() {
        // Padding of 11dp applied after the 50dp size leaves a 28dp area for the glyph. The `null`
        // content description marks the icon as decorative for accessibility.
        Icon(
            icon,
            null,
            modifier = Modifier
                .size(50.dp)
                .padding(11.dp),
            tint = ComposeScreens.highlightColor
        )
    }
}
