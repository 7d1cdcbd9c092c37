/*
 * Composable that draws the filled microphone icon centred in a Box, with "Voice search" as its
 * accessibility content description.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object VoiceSearchIcon : @Composable () -> Unit {
    /**
     * Exposes the object itself as a static field.
     */
    @JvmField val instance = this

    @Composable
    override fun invoke() = Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Mic, contentDescription = "Voice search")
    }
}
