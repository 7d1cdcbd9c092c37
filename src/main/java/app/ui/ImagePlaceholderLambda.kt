/*
 * Content for Coil's loading state: while an image loads, it draws the same full-size branded
 * placeholder that the error slot uses and ignores the loading state.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ImagePlaceholderLambda {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading
    ) {
        with(scope) {
            AppComposables.brandedImagePlaceholder(Modifier.fillMaxSize())
        }
    }
}
