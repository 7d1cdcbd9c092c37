/*
 * Builds the pill-shaped, clickable chips of a lazy row. The public factory captures the list, the
 * selection and the callback, and returns an item-content lambda that the lazy list calls with
 * each position. The private composable turns that position into one chip.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.ChipItemContent(
    items: List<Int>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    index: Int
) {
    val item = items[index]
    // The selection is matched against the item's value, not its position: with items [1, 2, 3]
    // and selectedIndex 2, the chip at position 1 is the highlighted one.
    val background = if (item == selectedIndex) AppComposables.highlightColor else AppComposables.accentColor
    val border = if (item == selectedIndex) AppComposables.highlightColor else Color(0xFF3A3A3A)

    // A clicked chip reports its value, not its position, so the caller's selection keeps holding
    // values.
    Surface(
        shape = RoundedCornerShape(50),
        color = background,
        border = BorderStroke(1.dp, border),
        modifier = Modifier.clickable { onSelect(item) }
    ) {
        Text(
            text = "${AppComposables.chipLabelPrefix} $item",
            color = AppComposables.textColor,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The chip row's item content: the chip for each index of [items], with [selectedIndex] holding the
 * selected value.
 */
internal fun ChipItemContent(
    selectedIndex: Int,
    items: List<Int>,
    onSelect: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index -> ChipItemContent(items, selectedIndex, onSelect, index) }
