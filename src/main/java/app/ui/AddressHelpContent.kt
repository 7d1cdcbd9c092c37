/*
 * Draws a short help block for the donation address: a bold heading and a wrapping instruction
 * line, stacked in a padded, start-aligned column with 8dp gaps. The object exposes the same
 * composable as a no-argument composable lambda, and instance publishes that singleton as a static
 * field for Java callers.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AddressHelpContent : @Composable () -> Unit {
    @JvmField val instance = this

    @Composable
    override fun invoke() = AddressHelpContent()
}

@Composable
fun AddressHelpContent() {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("One address for Gram and USDT", color = titleColor, fontWeight = FontWeight.Black)
        Text(
            "Copy the address, choose Gram/TON or USDT in your wallet or exchange, and send only what you want to contribute.",
            color = subtitleColor,
            lineHeight = 19.sp,
        )
    }
}
