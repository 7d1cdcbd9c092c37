/*
 * Draws a banner that invites the user to follow the app: a padded box with a three-colour
 * diagonal gradient holds a row with a rounded logo badge, a 12.dp gap and a two-line text column.
 * The object is itself a composable lambda, so it can be passed into any `@Composable () -> Unit`
 * slot and invoked with no arguments. Border, title and subtitle colours come from AppComposables,
 * so changing them there also restyles this banner.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object FollowBannerContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Background is applied before padding, so the gradient fills the whole box, including the
        // 14.dp inset around the row.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF10253D),
                            Color(0xFF101626),
                            Color(0xFF061E2A)
                        )
                    )
                )
                .padding(14.dp),
        ) {
            // Vertical centring keeps the badge level with the middle of the two text lines,
            // whatever their combined height.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge's inner content comes from SplashLogoComposable;
                // this call sets only its shape, fill and 1.dp border.
                Surface(
                    shape = RoundedCornerShape(18.dp),
                    color = Color(0x2211F5D0),
                    border = BorderStroke(1.dp, AppComposables.borderColor),
                    content = { SplashLogoComposable() },
                )
                Spacer(Modifier.width(12.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    // A 28.sp line height is only slightly above the 25.sp font size, which keeps
                    // the heavy title tight above the subtitle.
                    Text(
                        text = "Follow Streamvale",
                        color = AppComposables.titleColor,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Black,
                        lineHeight = 28.sp
                    )
                    // No font size is set, so the subtitle uses the default text size with an
                    // 18.sp line height.
                    Text("Official updates and community links.", color = AppComposables.subtitleColor, lineHeight = 18.sp)
                }
            }
        }
    }
}
