/*
 * Builds the header at the top of a detail list as a 330dp box in layers, drawn bottom to top: a
 * cropped backdrop image, a gradient from clear to dark, a round back button, and the title with a
 * meta line. DetailHeroItem holds the item and the back-button callback, and it draws when
 * invoked. HeaderLambda wraps a new instance in a lambda that takes a LazyItemScope, which it
 * ignores, so the header fits a lazy list's item slot.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.MediaItem
import java.util.Locale

private class DetailHeroItem(private val item: MediaItem, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxWidth().height(330.dp)) {
            // Uses posterPath when backdropPath is blank, so an item that has only a poster still
            // shows an image; "w780" is passed to buildImageUrl with the path.
            networkImage(buildImageUrl(item.backdropPath.ifBlank { item.posterPath }, "w780"), item.title, Modifier.fillMaxSize(), ContentScale.Crop)
            // Fades from clear at the top to darkBackground at the bottom, so the title and meta text
            // below stay readable over any image.
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, darkBackground))))
            // A 50 percent corner radius turns the 52dp square into a circle, and the 0xAA alpha
            // makes it translucent black so the white arrow stays visible on bright images.
            Surface(Modifier.padding(14.dp).size(52.dp).clickable(onClick = onClick), shape = RoundedCornerShape(50), color = Color(0xAA000000)) { Icon(Icons.Filled.ArrowBack, null, tint = Color.White) }
            // Aligned to the bottom start of the Box, so the text sits over the darkest end of the
            // gradient.
            Column(Modifier.align(Alignment.BottomStart).padding(18.dp)) {
                Text(item.title, color = titleColor, fontSize = 34.sp, fontWeight = FontWeight.Black, lineHeight = 38.sp)
                // The media type is upper-cased and the fields are joined by two spaces, so a type
                // of "tv" shows as "TV".
                Text("${item.mediaType.uppercase()}  ${item.year}  Rating ${item.rating}", color = glowColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The detail list's hero item: [DetailHeroItem] for [item], with [onClick] on its back button. */
internal fun HeaderLambda(item: MediaItem, onClick: () -> Unit): @Composable (LazyItemScope) -> Unit = { DetailHeroItem(item, onClick)() }
