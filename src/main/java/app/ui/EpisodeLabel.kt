/*
 * Shows a small bold season and episode tag for a continue-watching item.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class EpisodeLabel(private val item: ContinueItem) {

    @Composable
    fun Content() {
        Text(
            text = "S${item.season}:E${item.episode}",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            color = AppComposables.titleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Black,
        )
    }
}
