/*
 * Handles a category pick as a (String, List<AppCategory>) callback. It stores the chosen name and
 * items in shared Compose state, resets the paging fields, and maps the name to an endpoint path
 * whose target field depends on kind.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CategorySelectHandler(
    private val selectedItems: SnapshotStateList<AppCategory>,
    private val displayedItems: MutableState<Any>,
    private val nextPageUrl: MutableState<Any>,
    private val nextPageCallback: MutableState<Any>,
    private val nextPageField: MutableState<Any>,
    private val httpQueryParam: MutableState<Any>,
    private val mMarkupData: MutableState<Any>,
    private val kind: Int
) : (String, List<AppCategory>) -> Unit {

    override fun invoke(p0: String, p1: List<AppCategory>) {
        selectCategory(p0, p1)
    }

    fun selectCategory(name: String, items: List<AppCategory>) {
        displayedItems.value = name
        selectedItems.clear()
        selectedItems.addAll(items)
        // Paging restarts at 1 with both flags cleared, so a new category never continues from the
        // previous category's position.
        nextPageUrl.value = 1
        nextPageCallback.value = false
        nextPageField.value = false
        when (kind) {
            0 -> {
                val endpoint = when (name) {
                    "IMDB: Popular TV Shows" -> "/tv/popular"
                    "Trending" -> "/trending/tv/day"
                    else -> ""
                }
                httpQueryParam.value = endpoint
                // Example: "Trending" stores "/trending/tv/day" here and "path" in mMarkupData,
                // while an unmatched name leaves both empty.
                mMarkupData.value = if (!(httpQueryParam.value as String).isBlank()) "path" else ""
            }

            else -> {
                // For any other kind the roles are swapped: httpQueryParam is always "path", and
                // the endpoint, which may be empty, goes to mMarkupData.
                httpQueryParam.value = "path"
                val endpoint = when (name) {
                    "Latest Releases" -> "/movie/now_playing"
                    "Trending" -> "/trending/movie/day"
                    "Box Office" -> "/movie/popular"
                    else -> ""
                }
                mMarkupData.value = endpoint
            }
        }
    }
}
