/*
 * Renders one horizontal card row: a 52dp white rounded tile holding the icon, then a bold title
 * above a smaller subtitle, then a trailing chevron tinted with highlightColor. It takes only an
 * icon resource and two strings, so any click handling has to come from the container that wraps
 * it.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionCardContent(iconRes: Int, title: String, subtitle: String) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            modifier = Modifier.size(52.dp),
            shape = RoundedCornerShape(14.dp),
            color = Color.White
        ) {
            ActionCardIcon(iconRes, title)
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the text column all the width left over after the 52dp tile, the 12dp
        // spacer and the chevron, so the chevron stays pinned to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = titleColor, fontSize = 18.sp, fontWeight = FontWeight.Black)
            // Only the subtitle is limited, to one line with an ellipsis; the title has no line
            // limit and wraps.
            Text(subtitle, color = subtitleColor, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null,
            tint = highlightColor
        )
    }
}
