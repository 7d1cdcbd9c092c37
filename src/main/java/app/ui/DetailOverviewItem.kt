/*
 * Renders one lazy-list entry on a media item's detail screen. It shows a full-width "Search
 * Release" button, the item's overview text and the detail action row, stacked with 12 dp gaps.
 * The class is itself a composable function of LazyItemScope, so an instance can be passed
 * wherever item content is expected. Pressing the button first runs onClose and then runs onSearch
 * with the item.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DetailOverviewItem(
    private val item: MediaItem,
    private val onClose: () -> Unit,
    private val onSearch: (MediaItem) -> Unit,
    private val isSaved: Boolean,
    private val onTrailer: () -> Unit,
    private val onWatchlist: () -> Unit,
    private val onShare: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keyed on item, onClose and onSearch, so Button gets the same lambda across
            // recompositions until one of those three changes.
            val onClick = remember(item, onClose, onSearch) {
                {
                    // Close runs before the search, so any closing work happens before onSearch
                    // receives the item.
                    onClose()
                    onSearch(item)
                }
            }
            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = highlightColor,
                    contentColor = Color.Black,
                ),
                modifier = Modifier.fillMaxWidth().height(56.dp),
            ) { Text("Search Release", fontWeight = FontWeight.Black, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            // An empty or whitespace-only overview shows the fallback sentence instead of a blank
            // gap.
            Text(item.overview.ifBlank { "No overview available." }, color = subtitleColor, fontSize = 15.sp, lineHeight = 22.sp)
            // The saved flag and the three callbacks pass straight through, and this class never
            // calls them itself.
            detailActions(isSaved, onTrailer, onWatchlist, onShare)
        }
    }

}
