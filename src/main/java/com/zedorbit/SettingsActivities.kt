/*
 * Two activities that settings rows start by class name. One opens an external link and finishes
 * at once without drawing anything. The other shows a Compose form whose typed message goes to the
 * system share chooser.
 */
package com.zedorbit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.AppComposables
import app.ui.SettingsPage
import app.ui.launchExternalUrl
import app.ui.socialLinks

// The settings rows that start their screen by class name (SettingsOptionsContent).

/** Contact Developer: opens the developer's Telegram link and closes. */
class DeveloperActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // first throws if socialLinks holds no entry titled exactly "Telegram", so this activity
        // depends on that title being present.
        launchExternalUrl(this, socialLinks.first { it.title == "Telegram" }.url)
        // Finishing right after the launch means Back from the link never returns to an empty
        // activity.
        finish()
    }
}

/** Feedback: a typed message, handed to the system's send chooser. */
class FeedbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SettingsPage("Feedback") {
                // remember keeps the text across recompositions only, so it is lost when the
                // activity is recreated.
                var message by remember { mutableStateOf("") }
                OutlinedTextField(message, { message = it }, Modifier.fillMaxWidth(), label = { Text("Bugs, ideas, playback reports") })
                // The button is disabled for blank or whitespace-only text, so the share chooser
                // never receives an empty message.
                Button(onClick = { AppComposables.shareText(this@FeedbackActivity, message) }, enabled = message.isNotBlank()) { Text("Send") }
            }
        }
    }
}
