/*
 * Draws the splash logo, both as a plain composable and as a singleton of composable function type
 * that can be passed as a value. @JvmField exposes the singleton to Java as a static field.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image.DrawableImage
import com.zedorbit.R

object SplashLogoComposable : @Composable () -> Unit {
    @JvmField val instance = this

    @Composable
    override fun invoke() = SplashLogoComposable()
}

@Composable
fun SplashLogoComposable() {
    // padding comes after size, so the 8 dp is taken from inside the 68 dp box, leaving 68 − 16 =
    // 52 dp for the image, scaled with Fit.
    DrawableImage(
        R.drawable.splash_logo,
        "Zedorbit",
        Modifier
            .size(68.dp)
            .padding(8.dp),
        ContentScale.Fit
    )
}
