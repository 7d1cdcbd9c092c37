/*
 * Captures an image model, content description, modifier and content scale. Each time it is
 * invoked, it hands all four unchanged to the app's branded image composable, so every
 * recomposition draws the same captured values.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class ImageLambda(
    private val model: Any?,
    private val contentDescription: String?,
    private val modifier: Modifier,
    private val contentScale: ContentScale,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppComposables.brandedImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}
