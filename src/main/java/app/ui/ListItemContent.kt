/*
 * Returns a lazy-list item lambda that casts the untyped data to whatever the chosen row expects;
 * any kind other than 0 or 1 shows a hero banner of the first item across all map values, which
 * throws if they are all empty.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// kind selects which row is rendered for the list item
@Suppress("UNCHECKED_CAST")
fun ListItemContent(
    kind: Int,
    data: Any,
    onItemClick: (Any?) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        // Generic element types are erased at runtime, so this cast only checks that data is a
        // List; a wrong element type fails later, where an element is used.
        0 -> castRail(data as List<CastMember?>, onItemClick)
        1 -> ProviderRow(data as List<Any?>, onItemClick)
        else -> HeroBanner(
            (data as Map<*, List<MediaItem>>).values.flatten().first(),
            onItemClick
        )
    }
}
