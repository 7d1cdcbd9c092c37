/*
 * Shows the fixed small bold label "Mark watched" in the highlight color, with 12dp horizontal and
 * 10dp vertical padding, through one shared `instance`.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MarkWatchedLabel {
    companion object {
        @JvmField
        val instance = MarkWatchedLabel()
    }
    @Composable
    operator fun invoke() {
        Text("Mark watched", modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), color = ComposeScreens.highlightColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
