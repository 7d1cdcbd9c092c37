/*
 * Packs the grid screen's arguments into an object whose composable invoke() passes them,
 * unchanged and in order, to ComposeScreens.gridScreen.
 */
package app.ui

import androidx.compose.runtime.Composable

private class ForwardingComposable(
    private val title: String,
    private val items: List<HeroItem>,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onSelect: (HeroItem) -> Unit
) {
    @Composable
    operator fun invoke() {
        ComposeScreens.gridScreen(title, items, enabled, onClick, onLongClick, onSelect)
    }
}
