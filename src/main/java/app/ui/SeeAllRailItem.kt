/*
 * Renders one home rail as a lazy list item. The item is a header row with the title and a
 * clickable "See All" link, followed by a media rail of the categories. The link's click action is
 * built by ClickLambda from onSeeAllClick, title, categories and kind 0, and onSeeAllClick has the
 * same (String, List<AppCategory>) shape that CategorySelectHandler accepts.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SeeAllRailItem(
    private val categories: List<AppCategory>,
    private val onItemClick: (Media) -> Unit,
    private val title: String,
    private val onSeeAllClick: (String, List<AppCategory>) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the title absorb all leftover row width, which keeps "See All"
                // pinned to the end edge.
                Text(
                    text = title,
                    color = titleColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = "See All",
                    color = highlightColor,
                    fontSize = 16.sp,
                    modifier = Modifier.clickable(
                        onClick = ClickLambda(
                            onSeeAllClick,
                            title,
                            categories,
                            0
                        )
                    )
                )
            }
        }
        // This call comes after the Row, so the rail is emitted below the header and gets an empty
        // title string rather than the rail's title.
        mediaRail("", categories, onItemClick)
    }
}
