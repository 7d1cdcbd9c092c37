/*
 * Builds a list header row with a round back button and a bold title, packaged as an object that
 * can be passed wherever a `@Composable (LazyItemScope) -> Unit` item lambda is expected. The
 * interface `invoke` only forwards to the scoped extension `invoke`, which draws the row. Tapping
 * the icon calls `onBack`. The title takes all the width left after the 42dp icon.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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

class BackHeaderRowContent(
    private val title: String,
    private val onBack: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.invoke()

    /**
     * Both `invoke` overloads take a `LazyItemScope` on the JVM, so without this rename their
     * signatures would clash.
     */
    @JvmName("content")
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order of modifiers matters. `clip` with 50 percent corners makes a circle, so
            // the ripple from `clickable` stays inside it. Padding applied last keeps the full
            // 42dp as the touch target while the glyph draws in the inner 26dp.
            Icon(
                Icons.Filled.ArrowBack, "Back",
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable(onClick = onBack)
                    .padding(8.dp),
                tint = ComposeScreens.titleColor
            )
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = ComposeScreens.titleColor, fontSize = 24.sp, fontWeight = FontWeight.Black
            )
        }
    }
}
