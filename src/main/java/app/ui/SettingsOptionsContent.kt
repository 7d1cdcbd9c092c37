/*
 * Lists the Settings screen's six rows in a fixed order. Three rows hand control back to the
 * caller: My List through onListClick, and Support and Follow through onAction with the keys
 * "support" and "follow". The other three start activities from appContext. SettingsContentLambda
 * wraps a new instance in a composable lambda.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import com.zedorbit.R

private class SettingsOptionsContent(
    private val onListClick: () -> Unit,
    private val onAction: (String) -> Unit,
    private val appContext: Context
) {
    @Composable
    operator fun invoke() {
        settingsRow(Icons.Filled.List, "My List", "Saved movies and shows you added.", onListClick)
        // Starts AiActivity by class reference, unlike the developer and feedback rows, which name
        // their activity as a string.
        settingsRow(Icons.Filled.AutoAwesome, "Zedorbit AI", "Ask what to watch next, discover picks, and get quick help.") { appContext.startActivity(Intent(appContext, AiActivity::class.java)) }
        settingsAvatarRow(R.drawable.developer_avatar, "Contact Developer", "Reach the developer directly on Telegram.") {
            // Builds an explicit intent to "<packageName>.DeveloperActivity", so it resolves only
            // if a class with that exact name exists in the app's package.
            appContext.startActivity(Intent(Intent.ACTION_MAIN).setClassName(appContext.packageName, "${appContext.packageName}.DeveloperActivity"))
        }
        // Passes only a string key; the caller decides what "support" and, below, "follow" open.
        settingsRow(Icons.Filled.Favorite, "Support Developer", "Donate Gram/TON or USDT.") { onAction("support") }
        settingsRow(Icons.Filled.Share, "Follow us on social", "Facebook and Telegram updates for Zedorbit.") { onAction("follow") }
        settingsRow(Icons.Filled.Email, "Feedback", "Send bugs, ideas, and playback reports.") {
            appContext.startActivity(Intent(Intent.ACTION_MAIN).setClassName(appContext.packageName, "${appContext.packageName}.FeedbackActivity"))
        }
    }
}

/** The Settings rows, as ScreenContentLambda kind 2 and settingsScreen show them. */
internal fun SettingsContentLambda(onListClick: () -> Unit, onAction: (String) -> Unit, appContext: Context): @Composable () -> Unit =
    { SettingsOptionsContent(onListClick, onAction, appContext)() }
