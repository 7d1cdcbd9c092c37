package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

/**
 * Composable body shared by several screens. kind picks what is drawn and how firstArg, secondArg
 * and thirdArg are cast. Kinds 0, 1 and 2 draw list items; any other kind draws the bottom
 * navigation row.
 */
class ScreenContentLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : (Any, Composer, Int) -> Unit {

    /**
     * Matches what kind 1 expects: items go to firstArg, the callback to secondArg and the title
     * to thirdArg, which is where renderItem reads them back.
     */
    constructor(title: String, items: List<MediaItem>, onItemSelected: (MediaItem) -> Unit) :
        this(items, onItemSelected, title, 1)

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            // The scope must match the kind. Kinds 0 to 2 need a LazyItemScope and the rest a
            // RowScope; any other receiver fails the cast with a ClassCastException.
            0, 1, 2 -> renderItem(scope as LazyItemScope, composer, changed)
            else -> {
                val rowScope = scope as RowScope
                // Marks the receiver as changed or unchanged when the caller left it undecided
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed
                // Skips the whole row only when the change bits say nothing relevant changed and
                // the composer allows skipping.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1188166929,
                            dirty,
                            -1,
                            "com.zedorbit.ZedorbitApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:741)"
                        )
                    }
                    // All three args must be MutableState here. The first holds the selected
                    // BottomTab and is compared by equality below.
                    val selectedTab = firstArg as MutableState<*>
                    val secondState = secondArg as MutableState<*>
                    val thirdState = thirdArg as MutableState<*>
                    // Draws one item per BottomTab entry, in declaration order, so reordering the
                    // enum reorders the bar.
                    for (tab in BottomTab.entries) {
                        val selected = selectedTab.value == tab
                        val colors = NavigationBarItemDefaults.colors(
                            AppComposables.accentColor,
                            AppComposables.accentColor,
                            Color(4293780991L),
                            Color(4287466898L),
                            Color(4287466898L)
                        )
                        // The click handler is remembered per tab and rebuilt only when the tab
                        // changes or nothing is stored yet. The three states are captured when the
                        // handler is built, so swapping in new state objects does not reach a
                        // stored handler.
                        composer.startReplaceableGroup(-719561465)
                        val tabChanged = composer.changed(tab)
                        var onClick = composer.rememberedValue()
                        if (tabChanged || onClick === Composer.Empty) {
                            onClick = StateActionLambda(tab, selectedTab, secondState, thirdState)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        rowScope.NavigationBarItem(
                            selected = selected,
                            onClick = onClick as () -> Unit,
                            icon = composableLambda(composer, 695791767, true, TabIconLambda(tab, 0)),
                            label = composableLambda(composer, -2063542092, true, TabLabelLambda(selectedTab, tab)),
                            colors = colors
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Draws one list item chosen by kind. Each kind casts the args differently, so they must be
     * passed in the order that branch reads them.
     */
    fun renderItem(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips when the caller reports no change and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            546837387,
                            changed,
                            -1,
                            "com.zedorbit.HomeScreen.<anonymous>.<anonymous> (MainActivity.kt:959)"
                        )
                    }
                    AppComposables.HomeHeader(
                        items = firstArg as List<MediaItem>,
                        onItemSelected = secondArg as (MediaItem) -> Unit,
                        onSimilarSelected = thirdArg as (MediaItem) -> Unit,
                        composer = composer,
                        bitmask = 8
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            68953035,
                            changed,
                            -1,
                            "com.zedorbit.HomeScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:962)"
                        )
                    }
                    AppComposables.MediaRow(
                        title = thirdArg as String,
                        items = firstArg as List<MediaItem>,
                        onItemSelected = secondArg as (MediaItem) -> Unit,
                        composer = composer,
                        bitmask = 64
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1023823898,
                            changed,
                            -1,
                            "com.zedorbit.SettingsScreen.<anonymous>.<anonymous> (MainActivity.kt:1413)"
                        )
                    }
                    AppComposables.SettingsSection(
                        content = composableLambda(
                            composer,
                            -314259692,
                            true,
                            SettingsContentLambda(
                                firstArg as () -> Unit,
                                secondArg as (String) -> Unit,
                                thirdArg as Context
                            )
                        ),
                        composer = composer,
                        bitmask = 6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
