package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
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
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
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
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                // Bits 1 to 3 of changed describe scope and bits 4 to 6 describe index, three bits
                // per parameter in the Compose changed-bit layout. When the caller left a slot
                // unset, ask the composer and record 4 for changed or 2 for same.
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skip only when the masked bits say scope and index are unchanged and the
                // composer allows skipping. Any other bit pattern recomposes the whole item body.
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are emitted only while a trace is running. Each start is paired
                    // with the traceEventEnd at the end of this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // The index must be in range and the element must match the type expected for
                    // this kind. Otherwise the cast throws during composition.
                    val member = items[index] as CastMember
                    composer.startReplaceableGroup(2078815395)
                    val modifier = Modifier.width(96.dp)
                    composer.startReplaceableGroup(-1041319532)
                    // For kinds 0 to 5, payload must be a single-argument callback. The cast is
                    // unchecked, so a wrong payload fails only when the action is invoked.
                    val candidate = payload as (Any?) -> Unit
                    // The click action is rebuilt only when the callback or the cast member
                    // changes. This keeps onClick stable across recompositions so clickable is not
                    // reset needlessly.
                    val key = composer.changed(candidate) or composer.changed(member)
                    var inner = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, which is the first
                    // composition of this slot.
                    if (key || inner == Composer.Empty) {
                        inner = CallbackLambda(0, candidate, member)
                        composer.updateRememberedValue(inner)
                    }
                    val action = inner as () -> Unit
                    composer.endReplaceableGroup()
                    val clickableModifier = modifier.clickable(onClick = action)
                    composer.startReplaceableGroup(-483455358)
                    val verticalArrangement = Arrangement.Top
                    val columnMeasurePolicy = androidx.compose.animation.a.i(Alignment.Companion, verticalArrangement, composer, 0, -1323940314)
                    val afterComposed = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val compositionLocals = composer.currentCompositionLocalMap
                    val node = ComposeUiNode
                    val constructor = node.Constructor
                    val applier = LayoutKt.modifierMaterializerOf(clickableModifier)
                    // Layout nodes can be emitted only under a UI applier. Any other applier
                    // aborts composition here.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // The layout node is created only on first insertion. Later recompositions
                    // reuse the existing node and only push updated values.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val compose = Updater.constructor_impl(composer)
                    val updateCallback = androidx.compose.animation.a.v(node, compose, columnMeasurePolicy, compose, compositionLocals)
                    // The composite key hash is written only on insertion or when it differs from
                    // the value stored on the node.
                    if (compose.inserting || compose.rememberedValue() != afterComposed) {
                        androidx.compose.animation.a.x(afterComposed, compose, afterComposed, updateCallback)
                    }
                    val applierBox = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
                    applier.invoke(applierBox, composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val columnScopeInstance = ColumnScopeInstance.INSTANCE
                    val actorPosterUrl = AppComposables.buildImageUrl(member.profilePath, "w185")
                    val textDebugInfo = member.name
                    val contentScale = ContentScale.Crop
                    // The 92 dp image sits inside the 96 dp wide column, clipped to 8 dp rounded
                    // corners over a fallback background while it loads.
                    AppComposables.brandedImage(
                        actorPosterUrl,
                        textDebugInfo,
                        Modifier.size(92.dp).clip(RoundedCornerShape(8.dp)).background(AppComposables.ColorThree),
                        contentScale,
                        composer,
                        3072,
                        0
                    )
                    val textDebugInfo2 = member.name
                    val textColor = AppComposables.titleColor
                    val fontWeight = FontWeight.Bold
                    val textDebugInfo3 = 12.sp
                    // The actor name wraps to at most 2 lines and then ends in an ellipsis.
                    Text(
                        textDebugInfo2,
                        null,
                        textColor,
                        textDebugInfo3,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Ellipsis,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        3120,
                        120786
                    )
                    val textDebugInfo4 = member.character
                    val textColor2 = AppComposables.subtitleColor
                    val textDebugInfo5 = 11.sp
                    val i = 1
                    // The character name is held to a single line, ellipsized.
                    Text(
                        textDebugInfo4,
                        null,
                        textColor2,
                        textDebugInfo5,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Ellipsis,
                        false,
                        i,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        3120,
                        120818
                    )
                    // These closes must stay in step with the group starts above, in reverse
                    // order. An unbalanced start or end corrupts the composition.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            1 -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // Genre rows take the same single-argument callback, and the genre is bound
                    // into the remembered click action.
                    val genre = items[index] as Genre
                    composer.startReplaceableGroup(1208761857)
                    // The whole row is one click target, so a tap anywhere on the name or the
                    // divider fires the callback.
                    val fillModifier = Modifier.fillMaxWidth()
                    composer.startReplaceableGroup(177540700)
                    val candidate = payload as (Any?) -> Unit
                    val key = composer.changed(candidate) or composer.changed(genre)
                    var inner = composer.rememberedValue()
                    if (key || inner == Composer.Empty) {
                        inner = CallbackLambda(2, candidate, genre)
                        composer.updateRememberedValue(inner)
                    }
                    val action = inner as () -> Unit
                    composer.endReplaceableGroup()
                    val clickableModifier = fillModifier.clickable(onClick = action)
                    composer.startReplaceableGroup(-483455358)
                    val verticalArrangement = Arrangement.Top
                    val columnMeasurePolicy = androidx.compose.animation.a.i(Alignment.Companion, verticalArrangement, composer, 0, -1323940314)
                    val afterComposed = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val compositionLocals = composer.currentCompositionLocalMap
                    val node = ComposeUiNode
                    val constructor = node.Constructor
                    val applier = LayoutKt.modifierMaterializerOf(clickableModifier)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val compose = Updater.constructor_impl(composer)
                    val updateCallback = androidx.compose.animation.a.v(node, compose, columnMeasurePolicy, compose, compositionLocals)
                    if (compose.inserting || compose.rememberedValue() != afterComposed) {
                        androidx.compose.animation.a.x(afterComposed, compose, afterComposed, updateCallback)
                    }
                    val applierBox = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
                    applier.invoke(applierBox, composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val columnScopeInstance = ColumnScopeInstance.INSTANCE
                    val textDebugInfo = genre.genreName
                    val modifierPadding = Modifier.padding(vertical = 16.dp)
                    val textColor = AppComposables.titleColor
                    val textDebugInfo2 = 22.sp
                    Text(
                        textDebugInfo,
                        modifierPadding,
                        textColor,
                        textDebugInfo2,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3504,
                        0,
                        131056
                    )
                    // A full-width 1 dp Box drawn under the name acts as a divider between genre
                    // rows.
                    val rowFillModifier = Modifier.fillMaxWidth()
                    val textDebugInfo3 = 1.dp
                    val boxModifier = rowFillModifier.height(textDebugInfo3)
                    val dividerColor = Color(4280953386L)
                    val boxColorModifier = boxModifier.background(dividerColor)
                    Box(boxColorModifier, composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            2 -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val mediaItems = items[index] as List<MediaItem>
                    composer.startReplaceableGroup(1369757023)
                    // Fourteen dp of bottom padding separates consecutive poster rows, and 12 dp
                    // spacing separates the columns inside a row.
                    val modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp)
                    val horizontalArrangement = Arrangement.spacedBy(12.dp)
                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val afterComposed = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val compositionLocals = composer.currentCompositionLocalMap
                    val node = ComposeUiNode
                    val constructor = node.Constructor
                    val applier = LayoutKt.modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val compose = Updater.constructor_impl(composer)
                    val updateCallback = androidx.compose.animation.a.v(node, compose, rowMeasurePolicy, compose, compositionLocals)
                    if (compose.inserting || compose.rememberedValue() != afterComposed) {
                        androidx.compose.animation.a.x(afterComposed, compose, afterComposed, updateCallback)
                    }
                    val applierBox = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
                    applier.invoke(applierBox, composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScopeInstance = RowScopeInstance.INSTANCE
                    composer.startReplaceableGroup(985366608)
                    // Each poster sits in its own weighted Box under the same group key, so
                    // children are matched by position. A row that changes length recomposes from
                    // the first differing slot.
                    for (item in mediaItems) {
                        val weightedModifier = with(rowScopeInstance) { Modifier.weight(1.0f) }
                        composer.startReplaceableGroup(733328855)
                        val boxMeasurePolicy = androidx.compose.animation.a.j(Alignment.Companion, false, composer, 0, -1323940314)
                        val innerAfterComposed = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val innerCompositionLocals = composer.currentCompositionLocalMap
                        val innerNode = ComposeUiNode
                        val innerConstructor = innerNode.Constructor
                        val innerApplier = LayoutKt.modifierMaterializerOf(weightedModifier)
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(innerConstructor)
                        } else {
                            composer.useNode()
                        }
                        val innerCompose = Updater.constructor_impl(composer)
                        val innerUpdateCallback = androidx.compose.animation.a.v(innerNode, innerCompose, boxMeasurePolicy, innerCompose, innerCompositionLocals)
                        if (innerCompose.inserting || innerCompose.rememberedValue() != innerAfterComposed) {
                            androidx.compose.animation.a.x(innerAfterComposed, innerCompose, innerAfterComposed, innerUpdateCallback)
                        }
                        val innerApplierBox = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
                        innerApplier.invoke(innerApplierBox, composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val boxScopeInstance = BoxScopeInstance.INSTANCE
                        // Every poster in the row shares the single payload callback, and the
                        // clicked item is passed on by PosterGridCard.
                        AppComposables.PosterGridCard(item, payload as (Any?) -> Unit, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(985370707)
                    // Pad short rows with spacers so every row keeps three columns
                    val remainingItems = 3 - mediaItems.size
                    var index = 0
                    while (index < remainingItems) {
                        // Weight 1 on both spacers and posters keeps every column at one third of
                        // the row width.
                        val weightedModifier = with(rowScopeInstance) { Modifier.weight(1.0f) }
                        Spacer(weightedModifier, composer, 0)
                        index++
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            3 -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val mediaItem = items[index] as MediaItem
                    composer.startReplaceableGroup(2117065416)
                    // The poster card gets the same callback as the grid rows. Its clicks are
                    // handled inside PosterCard, not wrapped here.
                    AppComposables.PosterCard(mediaItem, payload as (Any?) -> Unit, composer, (dirty and 14) shr 3 and 14)
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            4 -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val watchProvider = items[index] as WatchProvider
                    composer.startReplaceableGroup(-856754349)
                    val backgroundColor = Color(4291809231L)
                    val roundedCornerShape = RoundedCornerShape(8.dp)
                    // Tiles have a fixed 164 by 92 dp size, so the layout does not depend on logo
                    // dimensions.
                    val size = Modifier.size(164.dp, 92.dp)
                    composer.startReplaceableGroup(1219294416)
                    val candidate = payload as (Any?) -> Unit
                    val key = composer.changed(candidate) or composer.changed(watchProvider)
                    var inner = composer.rememberedValue()
                    if (key || inner == Composer.Empty) {
                        inner = CallbackLambda(3, candidate, watchProvider)
                        composer.updateRememberedValue(inner)
                    }
                    val action = inner as () -> Unit
                    composer.endReplaceableGroup()
                    val clickableModifier = size.clickable(onClick = action)
                    // The tracked composable lambda with a fixed key lets the Surface content be
                    // reused across recompositions instead of recreated.
                    val content = ComposableLambdaKt.composableLambda(composer, 715192851, true, LauncherItemContent(watchProvider))
                    // The Surface takes the clickable modifier, so the tap area is exactly the
                    // rounded 164 by 92 dp tile.
                    Surface(clickableModifier, roundedCornerShape, backgroundColor, 0L, 0.0f, 0.0f, null, content, composer, 12583296, 120)
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            5 -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val mediaItem = items[index] as MediaItem
                    composer.startReplaceableGroup(1178498693)
                    // Search rows delegate both layout and click handling to SearchMediaRow with
                    // the shared callback.
                    AppComposables.SearchMediaRow(mediaItem, payload as (Any?) -> Unit, composer, (dirty and 14) shr 3 and 14)
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val destination = items[index] as Destination
                    composer.startReplaceableGroup(-1790455971)
                    // Only PlayerRoute destinations are rendered. Any other Destination in items
                    // throws here instead of drawing a chip.
                    if (destination !is PlayerRoute) {
                        throw NoWhenBranchMatchedException()
                    }
                    val title = destination.title
                    // In this branch payload is the selected-destination state, not a click
                    // callback. Passing a callback for this kind fails the cast.
                    val httpBodyType = payload as MutableState<Destination>
                    // The chip is highlighted when it equals the current state value, so equality
                    // on Destination decides which chip shows as selected.
                    val backgroundColor = if (destination == httpBodyType.value) AppComposables.highlightColor else Color(2853180966L)
                    // A 50 percent corner radius turns the chip into a pill at any size.
                    val roundedCornerShape = RoundedCornerShape(50)
                    val modifier = Modifier
                    composer.startReplaceableGroup(-1858859634)
                    // The click action is rebuilt only when the state object or the destination
                    // changes. Otherwise the remembered one is reused.
                    val key = composer.changed(httpBodyType) or composer.changed(destination)
                    var inner = composer.rememberedValue()
                    if (key || inner == Composer.Empty) {
                        // The argument order is destination first and state second, the reverse of
                        // the callback-first order used by the other kinds.
                        inner = CallbackLambda(4, destination, httpBodyType)
                        composer.updateRememberedValue(inner)
                    }
                    val action = inner as () -> Unit
                    composer.endReplaceableGroup()
                    val clickableModifier = modifier.clickable(onClick = action)
                    val content = ComposableLambdaKt.composableLambda(composer, 1781227637, true, TitleText(title))
                    Surface(clickableModifier, roundedCornerShape, backgroundColor, 0L, 0.0f, 0.0f, null, content, composer, 12582912, 120)
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }
}
