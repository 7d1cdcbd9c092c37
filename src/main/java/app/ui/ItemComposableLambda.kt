/*
 * Renders one lazy-list item by branching on kind, reading the element at index from items and
 * treating payload differently per branch. For kinds 0 through 5 payload is a click callback that
 * takes the element, and for any other kind it is a MutableState holding the selected Destination.
 * Clickable branches remember a CallbackLambda keyed on the callback (or state) and the element,
 * so recomposition reuses the same click handler until either key changes. Kinds 3 and 5, and each
 * cell of kind 2, pass the element and callback to AppComposables cards, while the other kinds
 * build their layout here. If the element in items does not match the type expected for kind, the
 * cast throws.
 */
package app.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item content, chosen by [kind]: 0 cast member card, 1 genre row,
 * 2 row of up to three posters, 3 poster card, 4 watch provider tile,
 * 5 search result row, any other value a destination chip.
 */
class ItemComposableLambda(
    val items: List<Any?>,
    val payload: Any?,
    val kind: Int
) : Lambda<Unit>(4), @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The element at index is cast per branch, so items must hold the element type that
        // matches kind, or lists of MediaItem for kind 2.
        when (kind) {
            0 -> {
                val member = items[index] as CastMember
                val modifier = Modifier.width(96.dp)
                val candidate = payload as (Any?) -> Unit
                // Keyed on both the callback and the member, so a recycled slot showing a
                // different member gets a fresh handler instead of reusing the previous member's.
                val inner: Any = remember(candidate, member) { CallbackLambda(0, candidate, member) }
                val action = inner as () -> Unit
                val clickableModifier = modifier.clickable(onClick = action)
                val verticalArrangement = Arrangement.Top
                Column(clickableModifier, verticalArrangement) {
                    // The image is 92 dp square inside the 96 dp column, clipped to 8 dp corners,
                    // with the thumbnail background showing until the image draws.
                    val actorPosterUrl = AppComposables.buildImageUrl(member.profilePath, "w185")
                    val textDebugInfo = member.name
                    val contentScale = ContentScale.Crop
                    AppComposables.brandedImage(
                        actorPosterUrl,
                        textDebugInfo,
                        Modifier.size(92.dp).clip(RoundedCornerShape(8.dp)).background(AppComposables.thumbnailBackground),
                        contentScale,
                    )
                    val textDebugInfo2 = member.name
                    val textColor = AppComposables.titleColor
                    val fontWeight = FontWeight.Bold
                    val textDebugInfo3 = 12.sp
                    // Positional arguments follow Text's parameter order: color, 12 sp size, bold
                    // weight, ellipsis overflow, soft wrap on, and at most 2 lines, so long names
                    // wrap once and then truncate.
                    Text(
                        textDebugInfo2,
                        Modifier,
                        textColor,
                        textDebugInfo3,
                        null,
                        fontWeight,
                        null,
                        TextUnit.Unspecified,
                        null,
                        null,
                        TextUnit.Unspecified,
                        TextOverflow.Ellipsis,
                        true,
                        2,
                    )
                    val textDebugInfo4 = member.character
                    val textColor2 = AppComposables.subtitleColor
                    val textDebugInfo5 = 11.sp
                    val i = 1
                    // Same layout as the name but regular weight, 11 sp and a single line, so the
                    // character line ellipsizes instead of wrapping.
                    Text(
                        textDebugInfo4,
                        Modifier,
                        textColor2,
                        textDebugInfo5,
                        null,
                        null,
                        null,
                        TextUnit.Unspecified,
                        null,
                        null,
                        TextUnit.Unspecified,
                        TextOverflow.Ellipsis,
                        true,
                        i,
                    )
                }
            }
            1 -> {
                val genre = items[index] as Genre
                val fillModifier = Modifier.fillMaxWidth()
                val candidate = payload as (Any?) -> Unit
                // Same remember pattern as the cast card, keyed on the genre, so each row's click
                // passes its own genre.
                val inner: Any = remember(candidate, genre) { CallbackLambda(2, candidate, genre) }
                val action = inner as () -> Unit
                val clickableModifier = fillModifier.clickable(onClick = action)
                val verticalArrangement = Arrangement.Top
                Column(clickableModifier, verticalArrangement) {
                    val textDebugInfo = genre.genreName
                    val modifierPadding = Modifier.padding(vertical = 16.dp)
                    val textColor = AppComposables.titleColor
                    val textDebugInfo2 = 22.sp
                    Text(
                        textDebugInfo,
                        modifierPadding,
                        textColor,
                        textDebugInfo2,
                    )
                    // A 1 dp full-width box under the padded name acts as the separator between
                    // consecutive genre rows.
                    val rowFillModifier = Modifier.fillMaxWidth()
                    val textDebugInfo3 = 1.dp
                    val boxModifier = rowFillModifier.height(textDebugInfo3)
                    val dividerColor = Color(4280953386L)
                    val boxColorModifier = boxModifier.background(dividerColor)
                    Box(boxColorModifier)
                }
            }
            2 -> {
                // Each element here is a whole row's worth of media items, already grouped before
                // reaching this list.
                val mediaItems = items[index] as List<MediaItem>
                val modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp)
                val horizontalArrangement = Arrangement.spacedBy(12.dp)
                Row(modifier, horizontalArrangement, Alignment.Top) {
                    for (item in mediaItems) {
                        // Every cell gets equal weight, so posters share the row width evenly
                        // after the 12 dp gaps.
                        val weightedModifier = Modifier.weight(1.0f)
                        Box(weightedModifier) {
                            AppComposables.PosterGridCard(item, payload as (Any?) -> Unit)
                        }
                    }
                    // Pad short rows with spacers so every row keeps three columns
                    val remainingItems = 3 - mediaItems.size
                    // This local shadows the index parameter, which is safe because the row's
                    // element was already read above. With 2 items remainingItems is 1, giving one
                    // spacer. With more than 3 items it is negative, no spacer is added, and the
                    // extra cells still split the width equally.
                    var index = 0
                    while (index < remainingItems) {
                        val weightedModifier = Modifier.weight(1.0f)
                        Spacer(weightedModifier)
                        index++
                    }
                }
            }
            3 -> {
                val mediaItem = items[index] as MediaItem
                AppComposables.PosterCard(mediaItem, payload as (Any?) -> Unit)
            }
            4 -> {
                val watchProvider = items[index] as WatchProvider
                val backgroundColor = Color(4291809231L)
                val roundedCornerShape = RoundedCornerShape(8.dp)
                // Fixed 164 by 92 dp tile, so tiles line up regardless of each provider's content.
                val size = Modifier.size(164.dp, 92.dp)
                val candidate = payload as (Any?) -> Unit
                val inner: Any = remember(candidate, watchProvider) { CallbackLambda(3, candidate, watchProvider) }
                val action = inner as () -> Unit
                val clickableModifier = size.clickable(onClick = action)
                // LauncherItemContent is built with the provider and invoked inside the Surface's
                // content slot each time the content composes.
                val content: @Composable () -> Unit = { LauncherItemContent(watchProvider)() }
                Surface(clickableModifier, roundedCornerShape, backgroundColor, content = content)
            }
            5 -> {
                val mediaItem = items[index] as MediaItem
                AppComposables.SearchMediaRow(mediaItem, payload as (Any?) -> Unit)
            }
            else -> {
                val destination = items[index] as Destination
                // Only PlayerRoute destinations are rendered as chips, and any other Destination
                // in items throws here.
                if (destination !is PlayerRoute) {
                    throw NoWhenBranchMatchedException()
                }
                val title = destination.title
                val selectedDestination = payload as MutableState<Destination>
                // Reading selectedDestination.value during composition subscribes this chip to the
                // state, so changing the selection recomposes it and moves the highlight.
                val backgroundColor = if (destination == selectedDestination.value) AppComposables.highlightColor else Color(2853180966L)
                // The Int overload is a percentage, and 50 percent rounds the short side fully
                // into a pill shape.
                val roundedCornerShape = RoundedCornerShape(50)
                val modifier = Modifier
                // Keyed on the state object and the destination, so the handler is rebuilt only if
                // either changes, not each time the selected value changes.
                val inner: Any = remember(selectedDestination, destination) {
                    CallbackLambda(4, destination, selectedDestination)
                }
                val action = inner as () -> Unit
                val clickableModifier = modifier.clickable(onClick = action)
                val content: @Composable () -> Unit = { TitleText(title) }
                Surface(clickableModifier, roundedCornerShape, backgroundColor, content = content)
            }
        }
    }
}
