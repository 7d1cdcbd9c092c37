/*
 * Packs three different reset actions into one no-argument callback. Each public constructor
 * stores its arguments in the generic state, second, third and fourth slots under a fixed kind.
 * invoke() casts the slots back by position. The slot order differs per constructor, so the casts
 * in invoke() must stay in step with the argument order of each delegating call.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

// kind selects which of the three resets invoke() runs
class ResetCallback private constructor(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : () -> Unit {

    /**
     * Kind 0 puts the tab state in state, the hero state in second, the tab to select in third and
     * the focus state in fourth.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        tab: HomeTab,
        tabState: MutableState<HomeTab>,
        heroState: MutableState<HeroItem?>,
        focusState: MutableState<HeroItem?>
    ) : this(0, tabState as MutableState<Any?>, heroState, tab, focusState)

    /**
     * Kind 1 puts the selected continue item state in state, the stream list state in second, the
     * context in third and the item list in fourth.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        selectedState: MutableState<ContinueItem?>,
        context: Context,
        items: SnapshotStateList<ContinueItem>,
        streamState: MutableState<List<StreamOption>>
    ) : this(1, selectedState as MutableState<Any?>, streamState, context, items)

    @Suppress("UNCHECKED_CAST")
    constructor(
        itemsA: SnapshotStateList<*>,
        itemsB: SnapshotStateList<*>,
        itemsC: SnapshotStateList<*>,
        activeState: MutableState<ListPairDetail?>
    ) : this(2, activeState as MutableState<Any?>, itemsB, itemsA, itemsC)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = third as HomeTab
                (second as MutableState<Any?>).value = null
                (fourth as MutableState<Any?>).value = null
            }
            1 -> {
                // With no selection nothing is removed, but the list is still rebuilt from
                // loadContinueWatching.
                state.value?.let { ComposeScreens.removeContinueWatching(third as Context, it as ContinueItem) }
                (fourth as SnapshotStateList<Any?>).run { clear(); addAll(ComposeScreens.loadContinueWatching(third as Context)) }
                state.value = null
                (second as MutableState<Any?>).value = emptyList<StreamOption>()
            }
            else -> {
                state.value = null
                (third as SnapshotStateList<*>).clear()
                (second as SnapshotStateList<*>).clear()
                (fourth as SnapshotStateList<*>).clear()
            }
        }
    }
}
