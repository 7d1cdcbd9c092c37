/*
 * Click handler that sends "support" when kind is 0 and "follow" for any other kind.
 */
package app.ui

class SupportAction(
    private val onAction: (String) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> onAction("support")
        else -> onAction("follow")
    }
}
