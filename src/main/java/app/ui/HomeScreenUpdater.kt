/*
 * Composable adapter that casts its stored untyped home-screen inputs and forwards them to
 * homeScreen.
 */
package app.ui

import androidx.compose.runtime.Composable

class HomeScreenUpdater(
    private val extras: Map<String, Any>,
    private val items: List<Any>,
    private val filters: List<String>,
    private val expanded: Boolean,
    private val onItemClick: (Any?) -> Unit,
    private val onFilterClick: (Any?) -> Unit,
    private val onRetry: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // These generic casts are unchecked, so wrong element types only surface when homeScreen
        // reads them.
        homeScreen(extras as Map<String, List<MediaItem>>, items as List<ContinueItem>, filters as List<StreamingService>, expanded, onItemClick, onFilterClick, onRetry)
    }
}
