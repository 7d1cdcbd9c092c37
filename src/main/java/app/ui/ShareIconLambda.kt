/*
 * Draws the filled share icon tinted with titleColor and without a content description. SHARE is
 * one shared instance, exposed as a static field for Java callers.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ShareIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Filled.Share,
            contentDescription = null,
            tint = titleColor
        )
    }
    companion object {
        @JvmField
        val SHARE = ShareIconLambda()
    }
}
