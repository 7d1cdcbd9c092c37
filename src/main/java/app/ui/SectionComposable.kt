/*
 * Composable wrapper that passes its enabled flag and three slot callbacks unchanged to
 * detailActions each time it is composed.
 */
package app.ui

import androidx.compose.runtime.Composable

class SectionComposable(
    private val enabled: Boolean,
    private val leadingSlot: () -> Unit,
    private val trailingSlot: () -> Unit,
    private val contentSlot: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        detailActions(enabled, leadingSlot, trailingSlot, contentSlot)
    }
}
