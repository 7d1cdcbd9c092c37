/*
 * Shows the heading for a search list section, chosen from the current query, results and recent
 * searches. The invoke override only runs Content in the given LazyItemScope, so an instance can
 * be handed to a lazy list as an item block.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class SearchSectionTitle(
    private val query: String,
    private val items: kotlin.collections.List<Any?>,
    private val recentSearches: kotlin.collections.List<Any?>,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) = scope.Content()

    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Content() {
        // Results take priority whenever any exist. Otherwise a blank query with saved history
        // shows Recent Searches, and anything else, such as a typed query with no results, shows
        // Top Searches.
        Text(
            if (items.isNotEmpty()) "Results" else if (query.isBlank() && recentSearches.isNotEmpty()) "Recent Searches" else "Top Searches",
            color = AppComposables.titleColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black
        )
    }
}
