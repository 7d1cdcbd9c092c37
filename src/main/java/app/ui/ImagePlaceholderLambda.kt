package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g1.h0_2
import g1.j_2

/**
 * The state argument is ignored; the branded placeholder fills the available space.
 */
internal object ImagePlaceholderLambda {
    @Composable
    operator fun invoke(
        scope: h0_2,
        state: j_2
    ) {
        with(scope) {
            AppComposables.brandedImagePlaceholder(Modifier.fillMaxSize())
        }
    }
}
