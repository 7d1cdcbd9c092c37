/*
 * Captures five arguments and, when invoked during composition, passes them unchanged and in the
 * same order to AppComposables.categoryScreen.
 */
package app.ui

import androidx.compose.runtime.Composable

internal class ComposableForwarder(
    private val first: String,
    private val second: Map<String, List<AppCategory>>,
    private val third: () -> Unit,
    private val fourth: (String, List<AppCategory>) -> Unit,
    private val fifth: (Media) -> Unit
) {

    @Composable
    operator fun invoke() {
        AppComposables.categoryScreen(
            first,
            second,
            third,
            fourth,
            fifth
        )
    }
}
