/*
 * Binds a selection to a callback as a no-argument action. Kinds 0–2 skip a null selection, and
 * any other kind passes it on, even null.
 */
package app.ui

private class SelectionCallback(
    private val selection: HeroItem?,
    private val callback: (HeroItem?) -> Unit,
    private val kind: Int
) : () -> Unit {

    constructor(callback: (HeroItem?) -> Unit, selection: HeroItem?, kind: Int) : this(selection, callback, kind)

    override fun invoke() {
        if (kind in 0..2) {
            selection?.let { callback(it) }
        } else {
            callback(selection)
        }
    }
}
