/*
 * Chooses how a provider label is drawn from kind: 0 draws a glow chip, 1 a loading block, and any
 * other value the wordmark.
 */
package app.ui

import androidx.compose.runtime.Composable

internal class ProviderWordmarkUpdate(
    private val label: String,
    private val updateFlags: Int,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> glowChip(label)
            1 -> loadingBlock(label)
            else -> ProviderWordmark(label)
        }
    }

}
