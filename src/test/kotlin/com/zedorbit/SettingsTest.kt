/*
 * Opens the Settings tab of the main activity from the inherited rule, taps its rows, and checks
 * each started intent and the content of two dialogs. Rows that start screens are checked both by
 * component class name and by the package manager resolving the intent, so a class the manifest
 * lacks fails the test. The support dialog is checked for its QR image, the shown address, the
 * clipboard copy and a link intent. The follow dialog is checked for view intents to two social
 * pages, and each dialog's Close button must remove it.
 */
package com.zedorbit

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Settings tab's rows, the screens they start and the support and follow dialogs. */
@RunWith(AndroidJUnit4::class)
class SettingsTest : MainActivityTest() {
    private fun tap(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Scrolls first because rows lower in the list may be off screen, and a click needs the node
     * displayed.
     */
    private fun scrollAndTap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Consumes the next intent the application recorded; the non-null return type makes a tap that
     * started nothing fail here instead of at a later assertion.
     */
    private fun nextStarted(): Intent = shadowOf(rule.activity.application).nextStartedActivity

    @Test
    fun rowsStartTheirScreensAndOpenTheDialogs() {
        tap("Settings")
        // Each row that starts a screen names one the manifest declares.
        for ((row, screen) in listOf(
            "Zedorbit AI" to "app.ui.AiActivity",
            "Contact Developer" to "com.zedorbit.DeveloperActivity",
            "Feedback" to "com.zedorbit.FeedbackActivity",
        )) {
            scrollAndTap(row)
            val started = nextStarted()
            assertEquals(screen, started.component?.className)
            // A null from resolveActivity means no declared activity matches the intent; the row
            // text serves as the failure message.
            assertNotNull(row, rule.activity.packageManager.resolveActivity(started, 0))
        }

        scrollAndTap("Support Developer")
        rule.onNodeWithContentDescription("Developer QR code").assertExists()
        rule.onNodeWithText("DONATION_WALLET_ADDRESS_PLACEHOLDER").assertExists()
        scrollAndTap("Copy Donation Address")
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button must put exactly the shown address into the clipboard's first item.
        assertEquals("DONATION_WALLET_ADDRESS_PLACEHOLDER", clipboard.primaryClip!!.getItemAt(0).text.toString())
        scrollAndTap("View name")
        assertEquals("https://example.com/developer", nextStarted().dataString)
        tap("Close")
        rule.onNodeWithContentDescription("Developer QR code").assertDoesNotExist()

        scrollAndTap("Follow us on social")
        tap("Facebook")
        // Pairing action with data lets one assertion check that the intent is a view intent for
        // the right page.
        assertEquals(Intent.ACTION_VIEW to "https://facebook.com/exampleapp", nextStarted().let { it.action to it.dataString })
        tap("Telegram")
        assertEquals("https://t.me/exampleapp", nextStarted().dataString)
        tap("Close")
        // Closing the follow dialog removes its buttons.
        rule.onNodeWithText("Facebook").assertDoesNotExist()
    }
}
