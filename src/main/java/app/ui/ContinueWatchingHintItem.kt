/*
 * Shows a fixed hint text as a lazy list item, wrapped in a singleton function object so the same
 * value can be passed wherever item content is expected.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ContinueWatchingHintItem : @Composable (LazyItemScope) -> Unit {
    /**
     * Exposes the singleton as a plain JVM field.
     */
    @JvmField val instance = this

    @Composable
    override fun invoke(scope: LazyItemScope) = scope.ContinueWatchingHintItem()
}

@Composable
internal fun LazyItemScope.ContinueWatchingHintItem() {
    Text(
        "Open a title and add it to My List. Continue Watching is saved locally on this device.",
        modifier = Modifier.padding(18.dp),
        color = AppComposables.subtitleColor
    )
}
