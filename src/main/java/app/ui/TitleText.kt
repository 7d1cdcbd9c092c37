/*
 * Shows a bold section heading in titleColor at the default text size, inset 16 dp horizontally
 * and 9 dp vertically.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun TitleText(text: String) {
    Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 9.dp), color = titleColor, fontWeight = FontWeight.Bold)
}
