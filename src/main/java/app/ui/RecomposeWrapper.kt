package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class RecomposeWrapper(
    private val kind: Int,
    private val items: List<*>,
    private val block: (Any?) -> Unit,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 renders castRail, and every other value renders ProviderRow. The incoming changed
        // value is ignored in favour of the stored bits with 0x1 forced on.
        when (kind) {
            0 -> castRail(items, block, composer, updateChangedFlags(changedBits or 0x1))
            else -> ProviderRow(items, block, composer, updateChangedFlags(changedBits or 0x1))
        }
    }
}
