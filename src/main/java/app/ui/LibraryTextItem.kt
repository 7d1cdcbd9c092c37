/*
 * Lazy-list item that shows the fixed "Library" title with 16 dp padding. The item scope it
 * receives is not used.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LibraryTextItem : @Composable (LazyItemScope) -> Unit {
    @JvmField val instance = this

    @Composable
    override fun invoke(itemScope: LazyItemScope) =
        ScreenTitle("Library", Modifier.padding(16.dp))
}
