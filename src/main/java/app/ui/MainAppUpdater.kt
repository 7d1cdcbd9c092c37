/*
 * Composable wrapper whose only job is rendering mainApp with no arguments.
 */
package app.ui

import androidx.compose.runtime.Composable

class MainAppUpdater {
    @Composable
    operator fun invoke() {
        mainApp()
    }
}
