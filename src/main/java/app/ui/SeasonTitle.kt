/*
 * Shows a bold "Season N" heading with 16dp horizontal and 9dp vertical padding. The number is
 * printed as given, so 0 or negative values appear unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SeasonTitle(number: Int) {
    Text(
        "Season $number",
        color = titleColor,
        fontWeight = FontWeight.Black,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 9.dp)
    )
}
