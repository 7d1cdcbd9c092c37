/*
 * Draws a checkmark when `checked` is true and a plus sign otherwise, both tinted with the title
 * color.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ToggleIconContent(private val checked: Boolean) {
    @Composable
    operator fun invoke() {
        Icon(if (checked) Icons.Filled.Check else Icons.Filled.Add, null, tint = ComposeScreens.titleColor)
    }
}
