package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.DrawableImage
import com.zedorbit.R
import org.json.JSONObject

object AppComposables {
    val posterColumns: Int
    val backgroundColor: Color
    val cardColor: Color
    val textColor: Color
    val subtleTextColor: Color
    val accentColor: Color
    val secondaryAccentColor: Color
    val highlightColor: Color
    val outlineColor: Color
    val errorColor: Color

    /** Branded placeholder: the logo centered over a dark gradient. */
    @Composable
    fun brandedImagePlaceholder(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier.background(Brush.linearGradient(listOf(Color(0xFF101626), Color(0xFF061E2A)))),
            contentAlignment = Alignment.Center,
        ) {
            // The logo keeps a fixed 46dp size whatever size the placeholder has.
            DrawableImage(R.drawable.splash_logo, "Zedorbit", Modifier.size(46.dp), ContentScale.Fit)
        }
    }

    /** Opens the system share sheet with [value] as plain text. */
    fun shareText(context: Context, value: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, value)
        // The chooser asks the user to pick a target every time, even if a default app is set.
        context.startActivity(Intent.createChooser(intent, "Share Zedorbit"))
    }

    @Composable
    fun castRail(cast: List<CastMember>, onOpenCast: (CastMember) -> Unit) {
        Column(Modifier.padding(top = 6.dp)) {
            Text(
                "Cast",
                Modifier.padding(horizontal = 16.dp),
                color = textColor,
                fontSize = 21.sp,
                fontWeight = FontWeight.Black,
            )
            // contentPadding insets the first and last cards by 16dp, and spacedBy puts 12dp
            // between the cards.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(cast) { member -> castCard(member, onOpenCast) }
            }
        }
    }

    /**
     * The media is nested as its own object built by mediaToJson, so the field rules there also
     * apply here; progress and duration stay in milliseconds.
     */
    fun continueWatchingToJson(item: ContinueWatchingItem): JSONObject =
        JSONObject()
            .put("media", mediaToJson(item.media))
            .put("season", item.season)
            .put("episode", item.episode)
            .put("progress_ms", item.progressMs)
            .put("duration_ms", item.durationMs)
            .put("updated_at", item.updatedAt)

    @Composable
    fun categoryScreen(
        title: String,
        rows: Map<String, List<MediaItem>>,
        onGenres: () -> Unit,
        onSeeAll: (String, List<MediaItem>) -> Unit,
        onOpen: (MediaItem) -> Unit,
    ) {
        LazyColumn(contentPadding = PaddingValues(bottom = 18.dp)) {
            item { categoryHeader(title, onGenres) }
            // Map keys are unique, so each row title gives a distinct lazy-item key; the lazy list
            // does not accept two items with the same key.
            rows.forEach { (rowTitle, rowItems) ->
                item(key = rowTitle) {
                    // The "see all" callback gets this row's title together with its full item
                    // list.
                    mediaRail(rowTitle, rowItems, { onSeeAll(rowTitle, rowItems) }, onOpen)
                }
            }
        }
    }

    /**
     * Writes the title under both "title" and "name", and puts the release date under
     * "first_air_date" only when the media type is "tv" and under "release_date" otherwise, so
     * each kind has its own date key.
     */
    fun mediaToJson(item: MediaItem): JSONObject =
        JSONObject()
            .put("id", item.id)
            .put("media_type", item.mediaType)
            .put("title", item.title)
            .put("name", item.title)
            .put("poster_path", item.posterPath)
            .put("backdrop_path", item.backdropPath)
            .put("overview", item.overview)
            // A vote that is not a number is stored as 0.
            .put("vote_average", item.voteAverage.toDoubleOrNull() ?: 0.0)
            .put(if (item.mediaType == "tv") "first_air_date" else "release_date", item.releaseDate)

    @Composable
    fun continueWatchingCard(
        item: ContinueWatchingItem,
        onOpen: (ContinueWatchingItem) -> Unit,
        onRemove: (ContinueWatchingItem) -> Unit,
    ) {
        Column(Modifier.width(150.dp)) {
            val media = item.media
            // The poster keeps a width-to-height ratio of 0.68, so in the 150dp column it is about
            // 150 / 0.68 ≈ 220.6dp tall.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.68f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(cardColor)
                    .clickable { onOpen(item) }
            ) {
                // Falls back to the backdrop when there is no poster.
                brandedImage(
                    buildImageUrl(if (media.posterPath.isBlank()) media.backdropPath else media.posterPath, "w342"),
                    media.title,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop,
                )
                // This clickable sits inside the card's clickable box, so a tap on the close badge
                // is handled here and runs onRemove, not onOpen. RoundedCornerShape(50) rounds by
                // 50 percent, which gives a pill or circle.
                Surface(
                    modifier = Modifier.align(Alignment.TopEnd).padding(7.dp).clickable { onRemove(item) },
                    shape = RoundedCornerShape(50),
                    color = Color(0xDD05070D),
                    border = BorderStroke(1.dp, outlineColor),
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "Remove",
                        tint = textColor,
                        modifier = Modifier.padding(5.dp).size(14.dp),
                    )
                }
                // The season and episode badge is shown only for a positive episode number; an
                // episode of 0 or less shows no badge.
                if (item.episode > 0) {
                    Surface(
                        modifier = Modifier.align(Alignment.BottomStart).padding(7.dp),
                        shape = RoundedCornerShape(50),
                        color = Color(0xDD05070D),
                    ) {
                        Text(
                            "S${item.season} E${item.episode}",
                            Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            color = textColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Spacer(Modifier.height(7.dp))
            Text(
                media.title,
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Uses the same episode test as the badge: with no positive episode, the release date
            // is shown instead.
            Text(
                if (item.episode > 0) "Episode " + item.episode else media.releaseDate,
                color = subtleTextColor,
                fontSize = 12.sp,
            )
        }
    }
}
