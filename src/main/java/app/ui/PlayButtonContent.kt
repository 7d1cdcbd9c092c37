/*
 * Supplies the inside of a play button as a RowScope extension: a play icon, an 8 dp gap and the
 * bold label PLAY.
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

private object PlayButtonContent {
    /**
     * instance is the object itself, exposed as a plain static field.
     */
    @JvmField val instance = this

    @Composable
    operator fun RowScope.invoke() {
        // With no content description, accessibility relies on the PLAY text beside the icon.
        Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("PLAY", fontSize = 18.sp, fontWeight = FontWeight.Black)
    }
}
