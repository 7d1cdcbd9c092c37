/*
 * Composable label showing a fixed site name on one line, with 12 dp padding and the app's title
 * color, cut with an ellipsis when space runs short.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object UrlLabelLambda {

    @Composable
    operator fun invoke() {
        Text(
            text = "streamly.example",
            modifier = Modifier.padding(12.dp),
            color = AppComposables.titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
