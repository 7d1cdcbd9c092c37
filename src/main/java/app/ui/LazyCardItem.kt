/*
 * Renders one episode row of a lazy list as a clickable card, with a cropped thumbnail beside the
 * numbered title and a two-line overview. TileLambda turns a list and its callback into the
 * item-content lambda that a lazy list calls with each index. On every call it builds a fresh
 * LazyCardItem and invokes it in the row's LazyItemScope.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the whole list plus the shared show, callback and key; the index passed at call time
 * selects which episode is drawn.
 */
class LazyCardItem(
    private val items: List<Any>,
    private val content: (Any?, Any?) -> Unit,
    private val options: HeroItem,
    private val key: Int
) {
    @Composable
    operator fun LazyItemScope.invoke( index: Int) {
        // Each requested index must be in range and hold an EpisodeItem, otherwise this throws
        // before anything is drawn.
        val episode = items[index] as EpisodeItem
        // Tapping anywhere on the card runs a PlayEpisodeAction built from the callback, the show,
        // the key and this row's episode.
        androidx.compose.material3.Card(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .clickable(onClick = PlayEpisodeAction(content, options, key, episode)),
            shape = RoundedCornerShape(8.dp),
            colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = accentColor)
        ) {
            Row(
                modifier = Modifier.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back from the episode still to the show's poster, then its backdrop.
                val imagePath = if (episode.still.isBlank()) options.posterPath.ifBlank { options.backdropPath } else episode.still
                // The thumbnail is fixed at 110 by 66 dp and cropped to fill, so rows keep the
                // same height whatever the image shape; thumbnailBackground shows behind it.
                brandedImage(
                    imageUrl = buildImageUrl(imagePath, "w300"),
                    contentDescription = episode.name,
                    modifier = Modifier
                        .size(110.dp, 66.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(thumbnailBackground),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    // Episode 3 named Pilot shows as "3. Pilot" in bold, cut to two lines with an
                    // ellipsis.
                    Text(
                        text = "${episode.number}. ${episode.name}",
                        color = titleColor,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The overview is smaller and also capped at two lines, so each card stays
                    // compact.
                    Text(
                        text = episode.overview,
                        color = subtitleColor,
                        fontSize = 12.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/** The detail list's episode rows: the [LazyCardItem] row at each index. */
@Suppress("UNCHECKED_CAST")
fun TileLambda(items: List<Any?>, content: (Any?, Any?) -> Unit, options: HeroItem, key: Int): @Composable LazyItemScope.(Int) -> Unit =
    { index -> with(LazyCardItem(items as List<Any>, content, options, key)) { invoke(index) } }
