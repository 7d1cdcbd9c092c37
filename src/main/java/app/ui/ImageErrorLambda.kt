/*
 * Content for Coil's error state: whenever an image fails to load, it shows the branded
 * placeholder filling all available space and ignores the error details.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ImageErrorLambda {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Error
    ) {
        with(scope) {
            AppComposables.brandedImagePlaceholder(Modifier.fillMaxSize())
        }
    }
}
