/*
 * Launches the three activities opened from Settings and checks what each does. The AI screen
 * answers a question with catalogue picks, the developer screen opens a view intent and finishes,
 * and the feedback screen sends the typed text through a chooser. The empty Compose rule attaches
 * to whatever activity each test starts, and nextStarted pops the intents the application shadow
 * has recorded.
 */
package com.zedorbit

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The three screens the Settings rows start (Zedorbit AI, Contact Developer, Feedback). */
@RunWith(AndroidJUnit4::class)
class SettingsScreensTest : CatalogueTest() {
    /**
     * The empty rule launches no activity itself; each test starts its own.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Returns the oldest intent started and not yet read, removing it from the shadow's record.
     */
    private fun nextStarted(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    @Test
    fun aiAnswersAQuestionWithTheCataloguePicksMatchingItsWords() {
        ActivityScenario.launch(AiActivity::class.java).use {
            // The question names Starfall and, in two words, hollow pines.
            rule.onNode(hasSetTextAction()).performTextInput("Anything like Starfall, or hollow pines?")
            rule.onNodeWithText("Ask").performClick()
            rule.waitUntil(timeoutMillis = 10_000) {
                rule.onAllNodesWithText("Starfall Protocol", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // Two words find Hollow Pines: it is picked once.
            rule.onNodeWithText("Hollow Pines (", substring = true).assertExists()
            rule.onNodeWithText("Picks for you:").assertExists()
        }
    }

    @Test
    fun contactDeveloperOpensTheTelegramLink() {
        // setup runs the activity through create, start and resume; that alone starts the intent
        // and finishes the activity.
        val activity = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        val started = nextStarted()
        assertEquals(Intent.ACTION_VIEW to "https://t.me/exampleapp", started.action to started.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackHandsTheTypedMessageToTheSendChooser() {
        ActivityScenario.launch(FeedbackActivity::class.java).use {
            rule.onNode(hasSetTextAction()).performTextInput("Playback stalls on S1 E2")
            rule.onNodeWithText("Send").performClick()
            // Send wraps the message in a chooser, and the send intent travels as its extra.
            val chooser = nextStarted()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The String-only getParcelableExtra form is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to "Playback stalls on S1 E2", sent.action to sent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
