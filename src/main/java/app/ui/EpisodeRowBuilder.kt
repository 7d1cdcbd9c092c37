package app.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class EpisodeRowBuilder(
    private val startIndex: Int,
    private val items: List<Int>,
    private val onItemClick: (Int) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * An empty list still produces one chip, for startIndex, so the row always has content.
     */
    override fun invoke(scope: LazyListScope) {
        (if (items.isEmpty()) listOf(startIndex) else items).let { list ->
            scope.items(list.size, key = null, contentType = LazyRowItemsBuilder(2, list, NullResultLambda.NULL_LAMBDA_2), itemContent = ChipItemContent(startIndex, list, onItemClick))
        }
    }
}
