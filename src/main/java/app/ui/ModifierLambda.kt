/*
 * Composable wrapper that draws brandedImagePlaceholder using the modifier captured at
 * construction.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifierLambda(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        brandedImagePlaceholder(modifier)
    }
}
