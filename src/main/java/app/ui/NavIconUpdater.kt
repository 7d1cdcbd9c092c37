/*
 * Picks a composable by kind: 0 renders navIcon, 1 renders PremiumPanel, and any other value
 * renders sharePanel. The target is cast to that branch's type, so a mismatch throws.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.ComposeScreens.PremiumPanel

class NavIconUpdater(
    private val target: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> navIcon(target as HomeTab)
            1 -> PremiumPanel(target as @Composable () -> Unit)
            else -> sharePanel(target as Context)
        }
    }
}
