package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

// This file holds part of the AppComposables object. It declares the shared
// colour constants and the first group of screen composables: the provider wordmark,
// the screen title, the search result row and the search screen.
// Used here, declared in other parts:
//   fun buildImageUrl(path: String, size: String): String
//   fun brandedImage(poster: Any?, title: String, modifier: Modifier, scale: ContentScale)
object AppComposables {
    val ColorOne = Color(0xFF05070D)
    val accentColor = Color(0xFF101626)
    val ColorThree = Color(0xFF192237)
    val titleColor = Color(0xFFF7FAFF)
    val subtitleColor = Color(0xFF95A4C0)
    val ColorSix = Color(0xFF11F5D0)
    val ColorSeven = Color(0xFF317CFF)
    val highlightColor = Color(0xFF20F2D1)
    val ColorNine = Color(0xFF55C7D6)
    val ColorTen = Color(0xFFFF2EA6)

    @Composable fun ProviderWordmark(name: String) {
        // Uppercasing with Locale.US keeps the keyword matches below from depending on the device
        // locale's case rules.
        val label = name.uppercase(Locale.US)
        // The first matching branch wins, so the order decides which keyword applies to a name
        // containing several. For example, "Amazon Prime Video" shows "prime". Any name containing
        // "MAX" lands on the max branch unless an earlier keyword matched first.
        val logo = when {
            label.contains("NETFLIX") -> Triple("NETFLIX", Color(0xFFE50914), 30.sp)
            label.contains("PRIME") -> Triple("prime", Color(0xFF00A8E1), 30.sp)
            label.contains("DISNEY") -> Triple("Disney+", Color(0xFF0B3558), 28.sp)
            label.contains("APPLE") -> Triple("tv+", Color.Black, 34.sp)
            label.contains("HULU") -> Triple("hulu", Color(0xFF1CE783), 30.sp)
            label.contains("MAX") -> Triple("max", Color.Black, 34.sp)
            label.contains("CRUNCHY") -> Triple("crunchyroll", Color(0xFFF47521), 23.sp)
            label.contains("SHUDDER") -> Triple("SHUDDER", Color(0xFFB31321), 28.sp)
            else -> Triple(name, Color.Black, 24.sp)
        }
        // One line with an ellipsis keeps long fallback names from growing the wordmark's height.
        Text(
            logo.first,
            color = logo.second,
            fontSize = logo.third,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    @Composable fun ScreenTitle(value: String, modifier: Modifier = Modifier) = Text(
        value,
        modifier = modifier,
        color = titleColor,
        fontSize = 30.sp,
        fontWeight = FontWeight.Black
    )

    @Composable fun SearchMediaRow(item: MediaItem, onOpen: (MediaItem) -> Unit) {
        // A blank imagePath falls back to fallbackImagePath. If both are blank, the blank path
        // still goes to buildImageUrl.
        val image = if (item.imagePath.isBlank()) item.fallbackImagePath else item.imagePath
        val imageUrl = buildImageUrl(image, "w300")
        val scale = ContentScale.Crop
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable { onOpen(item) }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The ColorThree background shows wherever the image does not cover the 130×74 box.
            brandedImage(
                poster = imageUrl,
                title = item.title,
                modifier = Modifier.size(130.dp, 74.dp).clip(RoundedCornerShape(8.dp)).background(ColorThree),
                scale = scale
            )
            Spacer(modifier = Modifier.width(14.dp))
            // weight(1f) gives the title all the width left after the image and spacer, so the
            // play icon stays at the row's end and long titles are cut after two lines.
            Text(
                item.title,
                modifier = Modifier.weight(1f),
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Icon(
                imageVector = Icons.Filled.PlayCircle,
                contentDescription = "Open",
                modifier = Modifier.size(42.dp),
                tint = titleColor
            )
        }
    }

    @Composable fun SearchScreen(
        query: String,
        onQuery: (String) -> Unit,
        results: List<MediaItem>,
        suggestions: List<MediaItem>,
        recent: List<MediaItem>,
        showBanner: Boolean,
        error: String,
        onOpen: (MediaItem) -> Unit
    ) {
        // Whatever the launcher returns is passed straight to onQuery as the new query, replacing
        // the typed text.
        val voiceLauncher = rememberLauncherForActivityResult(h.b_2()) { spoken -> onQuery(spoken) }
        val warning = error
        LazyColumn(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = ResultsListContent(
                showBanner,
                warning,
                results,
                query,
                recent,
                suggestions,
                onQuery,
                voiceLauncher,
                onOpen
            )
        )
    }

}
