package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g1.h0_2
import g1.i_2

/**
 * The state is ignored; draws the same full-size branded placeholder as ImagePlaceholderLambda.
 */
internal object ImageErrorLambda {
    @Composable
    operator fun invoke(
        scope: h0_2,
        state: i_2
    ) {
        with(scope) {
            AppComposables.brandedImagePlaceholder(Modifier.fillMaxSize())
        }
    }
}
