/*
 * Draws one held media item in a layout chosen by index, passing the held open callback through
 * unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

class ActionLambda(
    private val state: MediaItem,
    private val content: (MediaItem) -> Unit,
    private val flags: Int,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any value other than 0, 1 or 2, negative ones included, falls to the search row.
        when (index) {
            0 -> AppComposables.HeroBanner(item = state, onOpen = content)
            1 -> AppComposables.PosterCard(item = state, onOpen = content)
            2 -> AppComposables.PosterGridCard(item = state, onOpen = content)
            else -> AppComposables.SearchMediaRow(item = state, onOpen = content)
        }
    }
}
