/*
 * Draws a tall banner for one featured item and reads or rewrites JSON lists kept in the
 * "zedorbit" preferences file. AppHero stacks BrandedImage, a darkening gradient and a
 * bottom-aligned column holding the title and three actions, and each action calls onOpen with a
 * numeric action code. loadList and removeContinueWatching both use that same preferences file.
 * Removal reloads the whole continue-watching list, filters it and writes the rest back with
 * apply.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.zedorbit.R
import org.json.JSONArray

// Hero banner, branded image, list loading from shared preferences
// and removal of continue-watching items.
val appBackground = Color(0xFF090909)
val surfaceColor = Color(0xFF111318)
val imageBackground = Color(0xFF050505)
val secondaryText = Color(0xFFC9D2DE)
val accent = Color(0xFF72D5C7)
val accentDark = Color(0xFF58CDC0)

/**
 * Reads the JSON text stored under key, and an absent key defaults to "[]", which gives an empty
 * list. Any exception, from malformed JSON or from parseMediaItems, is caught and also yields an
 * empty list, so callers never see a failure.
 */
fun loadList(context: Context, key: String): List<HeroItem> {
    return try {
        parseMediaItems(JSONArray(context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE).getString(key, "[]")))
    } catch (_: Exception) {
        emptyList()
    }
}

/**
 * Rebuilds the list instead of editing it. Every entry whose key equals item.key is dropped, so
 * all duplicates of that key go. The rest are re-serialized in the order loadContinueWatching
 * returns them, and that array replaces the "continue_watching" value.
 */
fun removeContinueWatching(context: Context, item: ContinueItem) {
    val array = JSONArray()
    loadContinueWatching(context)
        .filterNot { it.key == item.key }
        .forEach { array.put(continueWatchingToJson(it)) }
    context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
        .edit()
        .putString("continue_watching", array.toString())
        .apply()
}

/**
 * item may be null. The title then falls back to "Lumiscope", the image falls back to the packaged
 * splash logo, and the buttons still call onOpen with null. The second onOpen argument is 0 for My
 * List, 1 for Play and 2 for Info.
 */
@Composable
fun AppHero(
    item: HeroItem?,
    onOpen: (HeroItem?, Int) -> Unit
) {
    Box(Modifier.fillMaxWidth().height(520.dp).background(appBackground)) {
        val title = item?.title ?: "Lumiscope"
        val titleLength = title.length
        // Longer titles get a smaller font so they fit in two lines.
        val titleSize = when {
            // Branches are checked from longest to shortest. For example, a 30-character title
            // fails the first test, matches the second and gets 28.sp, while a 20-character title
            // reaches else and gets 34.sp.
            titleLength > 34 -> 25.sp
            titleLength > 26 -> 28.sp
            titleLength > 20 -> 31.sp
            else -> 34.sp
        }
        BrandedImage(
            item?.let {
                // Uses the poster only when the backdrop is blank, and requests the w780 size
                // either way.
                buildImageUrl(if (it.backdrop.isBlank()) it.poster else it.backdrop, "w780")
            } ?: R.drawable.splash_logo_large,
            title,
            Modifier.fillMaxSize(),
            ContentScale.Crop
        )
        // Declared after the image so it is drawn on top of it. It fades from nearly clear to
        // appBackground at the bottom, which keeps the white title and buttons readable over any
        // picture.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(listOf(Color(0x22000000), Color(0xAA000000), appBackground))
            )
        )
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 18.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                fontSize = titleSize,
                color = titleColor,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Black,
                lineHeight = (titleSize.value + 3).sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp)
            )
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.SpaceEvenly,
                Alignment.CenterVertically
            ) {
                heroMiniAction(Icons.Filled.Add, "My List") { onOpen(item, 0) }
                Button(
                    { onOpen(item, 1) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(accent, Color.Black),
                    contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp)
                ) {
                    Icon(Icons.Filled.PlayArrow, null, Modifier.size(22.dp))
                    Spacer(Modifier.width(8.dp))
                    Text("Play", fontWeight = FontWeight.Black)
                }
                heroMiniAction(Icons.Filled.Info, "Info") { onOpen(item, 2) }
            }
        }
    }
}

@Composable
fun BrandedImage(
    model: Any?,
    contentDescription: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    // A blank string is passed on as null, so an empty URL is handled like a missing model and
    // never becomes a request.
    val safeModel = if (model is String && model.isBlank()) null else model
    SubcomposeAsyncImage(
        model = safeModel,
        contentDescription = contentDescription,
        modifier = modifier.background(imageBackground),
        contentScale = contentScale,
        alignment = Alignment.Center,
        loading = {
            Box(Modifier.fillMaxSize().background(imageBackground), Alignment.Center) {
                // The spinner and the fallback icon below are both drawn larger when isTablet is
                // true.
                CircularProgressIndicator(
                    strokeWidth = 3.dp,
                    modifier = Modifier.size(if (isTablet) 34.dp else 28.dp)
                )
            }
        },
        error = {
            Box(Modifier.fillMaxSize().background(imageBackground), Alignment.Center) {
                // Shown when loading fails. It keeps the same dark box as the loading state, so
                // the layout does not jump.
                Icon(
                    Icons.Filled.Movie,
                    null,
                    tint = Color.White.copy(alpha = 0.55f),
                    modifier = Modifier.size(if (isTablet) 46.dp else 38.dp)
                )
            }
        }
    )
}
