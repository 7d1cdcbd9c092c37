/*
 * Draws a chip's label as small bold text in glowColor, padded 12dp at the sides and 7dp above and
 * below. The class holds the label and draws it when invoked.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class GlowChipLabel(private val label: String) {
    @Composable
    operator fun invoke() {
        Text(label, modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), color = glowColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
