/*
 * Builds the body of the follow-social dialog. It is a column with 14dp between its children: a
 * follow banner in a transparent rounded Surface with a thin tinted border, then two social action
 * cards. Each card gets a ContextAction built from the dialog's context and a code, 2 for the
 * Facebook card and 3 for the Telegram card.
 */
package app.ui

import actions.ContextAction
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zedorbit.R

internal class SocialLinksDialogContent(private val context: Context) {

    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // The Surface is transparent, so only the 1dp border and the 20dp rounded shape frame
            // the banner. The banner's own content supplies its background.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = Color.Transparent,
                border = BorderStroke(1.dp, Color(0x6635D7C8)),
                content = { FollowBannerContent() },
            )
            // The cards share the helper and differ only in icon, text and action code. To add a
            // link, add a card with its own code.
            AppComposables.socialActionCard(
                iconRes = R.drawable.ic_facebook_logo,
                title = "Facebook",
                subtitle = "facebook.com/exampleapp",
                onClick = ContextAction(context, 2),
            )
            AppComposables.socialActionCard(
                iconRes = R.drawable.ic_telegram_logo,
                title = "Telegram",
                subtitle = "t.me/exampleapp",
                onClick = ContextAction(context, 3),
            )
        }
    }
}
