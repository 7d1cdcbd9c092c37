/*
 * Supplies small fixed composables chosen by an integer kind: loading labels, a search title, and
 * Close or Done button text. The generic invoke casts its argument to the scope that kind expects
 * and routes it to the matching overload. The companion exposes seven receiver lambdas, each bound
 * to one shared instance held in Instances.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ComposeLambda(
    private val kind: Int,
) : @Composable (Any?) -> Unit {

    @Composable
    fun invoke(row: RowScope) {
        // Kind 1 shows Close, and any other kind shows Done, including 3, which doneButton uses.
        when (kind) {
            1 -> Text(text = "Close", color = AppComposables.accentColor)
            else -> Text(text = "Done", color = AppComposables.accentColor)
        }
    }

    @Composable
    fun invoke(scope: LazyItemScope) {
        // Kind 0 gives the episodes label, 2 the discovery label, 4 the Search title and 5 the
        // searching label; 6 and every other value fall to "Loading more".
        when (kind) {
            0 -> AppComposables.loadingBlock(text = "Loading episodes")
            2 -> AppComposables.loadingBlock(text = "Refreshing discovery")
            4 -> AppComposables.ScreenTitle("Search")
            5 -> AppComposables.loadingBlock(text = "Searching")
            else -> AppComposables.loadingBlock(text = "Loading more")
        }
    }

    @Composable
    override fun invoke(p1: Any?) {
        // The cast must match the scope the caller really passes. Kinds 1 and 3 expect a RowScope,
        // and all other kinds expect a LazyItemScope, so invoking kind 1 with a LazyItemScope
        // throws ClassCastException.
        when (kind) {
            0, 2 -> invoke(p1 as LazyItemScope)
            1, 3 -> invoke(p1 as RowScope)
            else -> invoke(p1 as LazyItemScope)
        }
    }

    /**
     * These are shared instances, because each one holds nothing but its kind.
     * The runtime calls list and button content as a function, which an instance of this class
     * cannot serve, so each name below is a plain composable lambda over its instance.
     */
    companion object {
        @JvmField
        val searchItem: @Composable LazyItemScope.() -> Unit = { Instances.searchItem.invoke(this) }
        @JvmField
        val searchingItem: @Composable LazyItemScope.() -> Unit = { Instances.searchingItem.invoke(this) }
        @JvmField
        val loadingMoreItem: @Composable LazyItemScope.() -> Unit = { Instances.loadingMoreItem.invoke(this) }
        @JvmField
        val episodesLoadingItem: @Composable LazyItemScope.() -> Unit = { Instances.episodesLoadingItem.invoke(this) }
        @JvmField
        val refreshingItem: @Composable LazyItemScope.() -> Unit = { Instances.refreshingItem.invoke(this) }
        @JvmField
        val closeButton: @Composable RowScope.() -> Unit = { Instances.closeButton.invoke(this) }
        @JvmField
        val doneButton: @Composable RowScope.() -> Unit = { Instances.doneButton.invoke(this) }
    }

    /**
     * The object is initialised on first access, creating one instance per kind; the companion
     * lambdas reach it only when they run during composition.
     */
    private object Instances {
        val searchItem = ComposeLambda(4)
        val searchingItem = ComposeLambda(5)
        val loadingMoreItem = ComposeLambda(6)
        val episodesLoadingItem = ComposeLambda(0)
        val refreshingItem = ComposeLambda(2)
        val closeButton = ComposeLambda(1)
        val doneButton = ComposeLambda(3)
    }
}
