/*
 * Draws a support banner: a padded box with a three-stop gradient that holds the app logo next to
 * a title and a subtitle. The object exposes the same content as a @Composable () -> Unit value,
 * so it can be passed where a composable lambda is expected.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.DrawableImage
import com.zedorbit.R

object SupportDeveloperSection : @Composable () -> Unit {
    @JvmField val instance = this

    @Composable
    override fun invoke() = SupportDeveloperSection()
}

@Composable
fun SupportDeveloperSection() {
    // Background comes before padding, so the gradient also fills the 14 dp inset.
    Box(
        modifier = Modifier
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF112B37),
                        Color(0xFF101626),
                        Color(0xFF07151F)
                    )
                )
            )
            .padding(14.dp)
    ) {
        // The logo and the text column are centred vertically and packed from the start edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The logo is fitted into a 68 dp square, and 12 dp separate it from the text.
            DrawableImage(R.drawable.splash_logo, "Moviedeck", Modifier.size(68.dp), ContentScale.Fit)
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // The title uses the heaviest weight at 25 sp with a tight 28 sp line height.
                Text(
                    text = "Support Developer",
                    color = titleColor,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Black,
                    lineHeight = 28.sp
                )
                // The subtitle keeps the default font size, with an 18 sp line height.
                Text(
                    text = "Help keep Moviedeck polished, fast, and online.",
                    color = subtitleColor,
                    lineHeight = 18.sp
                )
            }
        }
    }
}
