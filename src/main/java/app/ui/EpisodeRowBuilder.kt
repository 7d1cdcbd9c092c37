package app.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class EpisodeRowBuilder(
    private val selectedSeasonNumber: Int,
    private val items: List<Int>,
    private val onItemClick: (Int) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * An empty list still produces one chip, for selectedSeasonNumber, so the row always has content.
     */
    override fun invoke(scope: LazyListScope) {
        (if (items.isEmpty()) listOf(selectedSeasonNumber) else items).let { list ->
            scope.items(list.size, key = null, contentType = LazyRowItemsBuilder(2, list, NullResultLambda.NULL_LAMBDA_2), itemContent = ChipItemContent(selectedSeasonNumber, list, onItemClick))
        }
    }
}
