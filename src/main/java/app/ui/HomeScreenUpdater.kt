package app.ui

import androidx.compose.runtime.Composable

/**
 * Captures homeScreen's arguments so the call can be passed around as a composable lambda.
 */
class HomeScreenUpdater(
    private val extras: Map<String, List<MediaItem>>,
    private val items: List<ContinueItem>,
    private val filters: List<StreamingService>,
    private val expanded: Boolean,
    private val onItemClick: (Any?) -> Unit,
    private val onFilterClick: (Any?) -> Unit,
    private val onRetry: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        homeScreen(extras, items, filters, expanded, onItemClick, onFilterClick, onRetry)
    }
}
