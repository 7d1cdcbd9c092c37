package app.ui

import androidx.compose.runtime.Composable

/**
 * Captures SearchScreen's eight arguments and forwards them in the same order; seventh, the only
 * nullable one, is passed on with null as an empty string.
 */
internal class ListScreenForwarder(
    private val first: String,
    private val second: (String) -> Unit,
    private val third: List<SearchResult>,
    private val fourth: List<RecentQuery>,
    private val fifth: List<RecentQuery>,
    private val sixth: Boolean,
    private val seventh: String?,
    private val eighth: (SearchResult) -> Unit
) {

    @Composable
    operator fun invoke() {
        AppComposables.SearchScreen(
            first,
            second,
            third,
            fourth,
            fifth,
            sixth,
            seventh.orEmpty(),
            eighth
        )
    }
}
