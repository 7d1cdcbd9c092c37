/*
 * Draws a full-width header row with a circular back button on the left and a bold 22sp title in
 * the remaining width. Tapping the button calls onBack.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GridHeaderItem(onBack: () -> Unit, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. RoundedCornerShape(50) is 50 percent, so the clip is a
        // circle, and clipping before clickable keeps the ripple inside it. Padding after
        // clickable keeps the whole 42dp circle as the touch target while insetting the arrow by
        // 8dp.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(50))
                .clickable { onBack() }
                .padding(8.dp),
            tint = titleColor
        )
        Text(
            title,
            color = titleColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            modifier = Modifier.weight(1f)
        )
    }
}
