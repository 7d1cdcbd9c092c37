/*
 * Composable content for one streaming-service tile: a centered column with 10 dp padding that
 * shows the service's wordmark above its name. The class holds the service, and invoking it emits
 * the column, so it can be passed wherever a composable callable is expected.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LauncherItemContent(val item: StreamingService) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val service = item
            AppComposables.ProviderWordmark(service.name)
            // The name is held to one line and cut with an ellipsis when it is too long.
            Text(
                text = service.name,
                color = Color(4282729797L),
                fontSize = 13.sp,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
