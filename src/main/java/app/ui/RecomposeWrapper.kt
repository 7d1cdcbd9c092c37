/*
 * Packs a list and a per-item callback into a no-argument composable that picks one of two list
 * composables by kind. Both casts are unchecked, so items must suit the chosen kind.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

private class RecomposeWrapper(
    private val kind: Int,
    private val items: List<*>,
    private val block: (Any?) -> Unit,
    private val changedBits: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 renders castRail, and every other value renders ProviderRow.
        when (kind) {
            0 -> AppComposables.castRail(items as List<CastMember>, block)
            else -> ComposeScreens.ProviderRow(items as List<Network>, block)
        }
    }
}
