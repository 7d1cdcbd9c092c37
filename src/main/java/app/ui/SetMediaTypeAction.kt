/*
 * Sets the shared media type: kind 0 gives "tv", kinds 1 to 3 clear it to null, and any other kind
 * gives "movie".
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SetMediaTypeAction(
    private val first: MutableState<String?>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> first.value = "tv"
            1, 2, 3 -> first.value = null
            else -> first.value = "movie"
        }
    }
}
