package app.ui

/**
 * Its no-argument invoke lets it stand in wherever a click lambda is expected.
 */
internal class ItemClickAction(
    private val callback: (Any) -> Unit,
    private val item: ContinueItem,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 hands over the item's media, any other mode the item itself
        if (mode == 0) {
            callback(item.media)
        } else {
            callback(item)
        }
    }
}
