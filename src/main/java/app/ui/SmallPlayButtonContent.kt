/*
 * Fills a row with a play glyph, an 8dp gap and the bold word "PLAY", through one shared
 * `instance`.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SmallPlayButtonContent {
    companion object {
        @JvmField
        val instance = SmallPlayButtonContent()
    }
    @Composable
    operator fun RowScope.invoke() {
        // With no tint given, the icon takes the surrounding content color, so it matches the
        // button text color.
        Icon(Icons.Filled.PlayArrow, null)
        Spacer(Modifier.width(8.dp))
        Text("PLAY", fontSize = 16.sp, fontWeight = FontWeight.Black)
    }
}
