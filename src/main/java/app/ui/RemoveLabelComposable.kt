/*
 * Draws a small bold "Remove" label at 10sp in the highlight color, padded 8dp horizontally and
 * 5dp vertically. It has no click handling of its own, so any action must come from the
 * surrounding layout.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object RemoveLabelComposable {

    @Composable
    operator fun invoke() {
        Text(
            text = "Remove",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            color = highlightColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
