package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ParamsRecomposer(
    private val text: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only text and modifier reach the title; changed and defaultBits were the composer's
        // bookkeeping.
        AppComposables.ScreenTitle(text, modifier)
    }
}
