package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ParamsRecomposer(
    private val text: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0x1 is always set on the stored flags. The invoke argument is ignored, and
        // defaultBits pass through unchanged.
        val changedFlags = updateChangedFlags(changed or 0x1)
        ScreenTitle(text, modifier, composer, changedFlags, defaultBits)
    }
}
