/*
 * Shows a resource image as a small rounded avatar, scaled by ContentScale.Crop so it fills its
 * square and the overflow is cut off.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import images.ResourceImage

internal class AvatarImage(private val imageRes: Int) {

    @Composable
    fun Content() {
        ResourceImage(
            imageRes,
            null,
            Modifier
                .size(50.dp)
                .padding(4.dp)
                .clip(RoundedCornerShape(10.dp)),
            ContentScale.Crop,
        )
    }
}
