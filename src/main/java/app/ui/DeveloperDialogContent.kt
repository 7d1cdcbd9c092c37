/*
 * Lays out the support dialog's body as one column spaced 14 dp apart: a bordered support section,
 * two currency chips, a help panel, a black panel holding the address text, a full-width copy
 * button and a closing warning. Each panel's inner content comes from its own composable, so this
 * function sets only shapes, colors, borders and order.
 */
package app.ui

import app.actions.NavigationAction
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun DeveloperDialogContent(context: Context) {
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The support section spans the full width, while the help and address panels below it
        // take only their content's width.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = Color.Transparent,
            border = BorderStroke(1.dp, Color(0x6635D7C8)),
            content = { SupportDeveloperSection() }
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AppComposables.glowChip("Gram/TON")
            AppComposables.glowChip("USDT")
        }

        Surface(
            color = Color(0x55123A58),
            shape = RoundedCornerShape(14.dp),
            border = BorderStroke(1.dp, Color(0x6635D7C8)),
            content = { AddressHelpContent() }
        )

        Surface(
            shape = RoundedCornerShape(12.dp),
            color = Color.Black,
            border = BorderStroke(1.dp, AppComposables.mutedColor),
            content = { TonAddressText() }
        )

        // The click handler is a NavigationAction built from the context and the code 8 rather
        // than an inline lambda, and the label composable receives the button's RowScope.
        Button(
            onClick = NavigationAction(context, 8),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppComposables.highlightColor,
                contentColor = Color.Black
            ),
            content = { CopyButtonLabel(this) }
        )

        // The warning is set smaller than the rest, 12 sp on 17 sp lines, in the muted color that
        // also borders the address panel.
        Text(
            "Crypto transfers cannot be reversed. Verify the address from the official Zedorbit website before sending.",
            color = AppComposables.mutedColor,
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }
}
