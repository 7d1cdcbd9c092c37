/*
 * Draws a decorative play-arrow icon tinted with the title color; the null content description
 * keeps it out of accessibility announcements.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class PlayIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            tint = AppComposables.titleColor,
        )
    }

    companion object {
        /**
         * A single shared instance is enough, since the class holds no state.
         */
        @JvmField
        val instance = PlayIconLambda()
    }
}
