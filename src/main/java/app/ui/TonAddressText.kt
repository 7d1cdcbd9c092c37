/*
 * Shows the fixed donation address string in small, padded text with a 17sp line height. It is
 * available both as a top-level composable and as a singleton composable lambda object.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TonAddressText : @Composable () -> Unit {
    @Composable
    override fun invoke() = TonAddressText()
}

@Composable
fun TonAddressText() {
    Text(
        text = "DONATION_WALLET_ADDRESS_PLACEHOLDER",
        modifier = Modifier.padding(12.dp),
        color = titleColor,
        fontSize = 12.sp,
        lineHeight = 17.sp,
    )
}
