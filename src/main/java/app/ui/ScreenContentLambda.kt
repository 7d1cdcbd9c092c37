/*
 * One composable lambda class serves as several content blocks, chosen by kind. Kinds 0, 1 and 2
 * run inside a LazyItemScope as the home header, a titled media row or the settings section. Any
 * other kind runs inside a RowScope and emits one bottom navigation item per tab. The three
 * untyped args mean different things for each kind and are cast only when invoked, so a wrong
 * pairing of kind and args fails at composition.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class ScreenContentLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : @Composable (Any) -> Unit {

    /**
     * The arguments are reordered to match the kind 1 casts. For example, ("Trending", items,
     * onSelect) stores items first, onSelect second and "Trending" third.
     */
    constructor(title: String, items: List<MediaItem>, onItemSelected: (MediaItem) -> Unit) :
        this(items, onItemSelected, title, 1)

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            // The cast assumes callers pass a LazyItemScope for these kinds; a RowScope here would
            // throw.
            0, 1, 2 -> renderItem(scope as LazyItemScope)
            else -> {
                val rowScope = scope as RowScope
                val selectedTab = firstArg as MutableState<*>
                val secondState = secondArg as MutableState<*>
                val thirdState = thirdArg as MutableState<*>
                // Items follow BottomTab declaration order, and a tab shows as selected when
                // selectedTab currently holds that same entry.
                for (tab in BottomTab.entries) {
                    val selected = selectedTab.value == tab
                    // The selected icon and text use the accent colour; the other three colours
                    // are fixed ARGB literals.
                    val colors = NavigationBarItemDefaults.colors(
                        AppComposables.accentColor,
                        AppComposables.accentColor,
                        Color(4293780991L),
                        Color(4287466898L),
                        Color(4287466898L)
                    )
                    // Keyed by tab, so each tab keeps its own click handler across recompositions,
                    // built over the shared tab state holders.
                    val onClick: Any? = remember(tab) {
                        StateActionLambda(tab, selectedTab, secondState, thirdState)
                    }
                    rowScope.NavigationBarItem(
                        selected = selected,
                        onClick = onClick as () -> Unit,
                        icon = TabIconLambda(tab, 0),
                        label = TabLabelLambda(selectedTab, tab),
                        colors = colors
                    )
                }
            }
        }
    }

    @Composable
    fun renderItem(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                AppComposables.HomeHeader(
                    items = firstArg as List<MediaItem>,
                    onItemSelected = secondArg as (MediaItem) -> Unit,
                    onMyList = thirdArg as (MediaItem) -> Unit,
                )
            }
            1 -> {
                AppComposables.MediaRow(
                    title = thirdArg as String,
                    items = firstArg as List<MediaItem>,
                    onItemSelected = secondArg as (MediaItem) -> Unit,
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here and expects a no-argument callback, a
                // String callback and a Context. The settings lambda is built and invoked at once
                // inside the section's content.
                AppComposables.SettingsSection(
                    content = {
                        SettingsContentLambda(
                            firstArg as () -> Unit,
                            secondArg as (String) -> Unit,
                            thirdArg as Context
                        )()
                    },
                )
            }
        }
    }
}
