/*
 * Builds a composable that draws a drawable resource as a fixed 34 dp image, centred in a Box.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

fun SocialIconContent(iconRes: Int, contentDescription: String): @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The icon is resolved from iconRes during composition, and contentDescription is the text
        // that accessibility services read for it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(34.dp)
        )
    }
}
