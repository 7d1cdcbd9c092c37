/*
 * Renders the episodes section of a lazy list: a bold heading, then a horizontal row of number
 * chips built by EpisodeRowBuilder. TileHeaderLambda adapts this to untyped item content. It casts
 * the items to List<Int> and passes the click handler and selected season through unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the season to mark and the numbers to list. TileHeaderLambda builds a fresh instance each
 * time its content runs.
 */
private class EpisodesSectionItem(
    private val selectedSeasonNumber: Int,
    private val items: List<Int>,
    private val onItemClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding sits on the Column, so the heading and the chip row share the same 18 dp
        // side inset.
        Column(modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp), verticalArrangement = Arrangement.Top) {
            Text("EPISODES", color = ComposeScreens.highlightColor, fontSize = 20.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(10.dp))
            // The row's items come from EpisodeRowBuilder, so an empty items list still shows a
            // single chip for selectedSeasonNumber.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    EpisodeRowBuilder(selectedSeasonNumber, items, onItemClick).invoke(this)
                }
            )
        }
    }
}

/** The detail list's season chips: [EpisodesSectionItem] with the [selected] season marked. */
@Suppress("UNCHECKED_CAST")
internal fun TileHeaderLambda(selected: Int, items: List<Any?>, onItemClick: (Any?) -> Unit): @Composable (LazyItemScope) -> Unit =
    { scope -> EpisodesSectionItem(selected, items as List<Int>, onItemClick)(scope) }
