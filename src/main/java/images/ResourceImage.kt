package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.DrawableImage

/** The drawable [resId] drawn as an image (DrawableImage). */
@Composable
fun ResourceImage(resId: Int, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    DrawableImage(resId, contentDescription, modifier, contentScale)
