/*
 * Supplies a copy button's bold label as a singleton object that can be passed wherever a
 * composable RowScope lambda is expected.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object CopyButtonLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = scope.CopyButtonLabel()
}

@Composable
private fun RowScope.CopyButtonLabel() {
    Text("Copy Donation Address", fontWeight = FontWeight.Black)
}
