/*
 * Builds the body of a share panel. It shows a heading, a subtitle and a row that pairs a "Coming
 * soon" box with a Share button. The class is a composable function of ColumnScope, so an instance
 * can be passed directly as column content. The Share button builds a plain-text ACTION_SEND
 * intent and starts it through the system chooser. The Context held by the class is used only to
 * start that chooser.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

internal class SharePanelContent(
    private val context: Context,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The nested Column supplies its own 16 dp padding and 10 dp spacing, independent of the
        // caller's column.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("Tell your friends", color = titleColor, fontSize = 21.sp, fontWeight = FontWeight.Black)
            Text("Share the official Brightloop link.", color = subtitleColor)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) comes from the enclosing Row, so the box takes whatever width remains
                // after the spacer and the button. The button keeps its natural width.
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = Color.Black,
                    border = BorderStroke(1.dp, Color(0x3320F2D1)),
                    modifier = Modifier.weight(1f),
                ) { Text("Coming soon", color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(horizontal = 14.dp, vertical = 11.dp)) }
                // A fixed 10 dp gap keeps the box from touching the button even when its text is
                // ellipsized.
                Spacer(Modifier.width(10.dp))
                // RoundedCornerShape(50) is a percentage: 50 percent of the smaller side gives the
                // button fully rounded ends. The chooser is created with a null title, so the
                // system supplies its default heading.
                Button(
                    onClick = {
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        context.startActivity(Intent.createChooser(send, null))
                    },
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = highlightColor,
                        contentColor = Color.Black,
                    ),
                ) { Text("Share", fontWeight = FontWeight.Black, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
        }
    }

}
