/*
 * Renders a pill-shaped, semi-transparent bordered button that shows the mark-watched label and
 * calls the supplied onClick when tapped. Content is an extension on AnimatedVisibilityScope, so
 * it can only be called inside an AnimatedVisibility content block.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PlayerButtonContent(private val onClick: () -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        androidx.compose.material3.Surface(
            modifier = Modifier
                .padding(12.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(50),
            color = Color(0xAA101626),
            border = BorderStroke(1.dp, AppComposables.borderColor),
            content = { MarkWatchedLabel.instance() },
        )
    }
}
