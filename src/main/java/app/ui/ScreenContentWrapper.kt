/*
 * Holds every value a detail screen needs and, when invoked as a composable, passes them in the
 * same order to AppComposables.detailScreen. This lets the whole screen be handed around as one
 * composable callable.
 */
package app.ui

import androidx.compose.runtime.Composable

class ScreenContentWrapper(
    val config: MediaItem,
    val items: List<Any?>,
    val tvItems: List<Any?>,
    val selectedIndex: Int,
    val extraItems: List<Any?>,
    val showBanner: Boolean,
    val onBannerClick: () -> Unit,
    val showDivider: Boolean,
    val onClose: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val onAction1: () -> Unit,
    val onAction2: () -> Unit,
    val onAction3: (Any?) -> Unit,
    val content: (Any?, Any?) -> Unit,
    val onExtra: (Any?) -> Unit,
    val onRetry: () -> Unit,
    val onDismiss: () -> Unit
) {

    @Composable
    operator fun invoke() {
        AppComposables.detailScreen(
            config, items, tvItems, selectedIndex, extraItems, showBanner, onBannerClick, showDivider,
            onClose, onSelect, onAction1, onAction2, onAction3, content, onExtra, onRetry, onDismiss
        )
    }
}
