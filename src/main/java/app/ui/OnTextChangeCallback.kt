/*
 * Writes an incoming value into shared state, cast to Boolean when kind is 0 and to String
 * otherwise.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OnTextChangeCallback(
    private val first: MutableState<Any>,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(newValue: Any) {
        when (kind) {
            0 -> first.value = newValue as Boolean
            else -> first.value = newValue as String
        }
    }
}
