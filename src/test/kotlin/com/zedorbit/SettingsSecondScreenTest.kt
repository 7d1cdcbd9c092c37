/*
 * Drives the second settings screen and the share panel under Robolectric with a compose rule,
 * checking what each tap does. Some rows start an activity, which is read back from the shadow
 * application's queue of started intents; one row bumps a counter passed in as the first callback;
 * the rest hand a SettingsDialog to the second callback in tap order. The redeem-code field is
 * then checked for how it normalises typed text and for the toast shown when the code is refused.
 * The share panel test covers only its state before any promo code is known.
 */
package com.zedorbit

import android.app.Application
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.DownloaderActivity
import app.ui.LocalCacheActivity
import app.ui.SettingsDialog
import app.ui.SettingsScreen
import app.ui.SharePanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The second settings screen and the promo-code share panel (SettingsScreen.kt). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsSecondScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Pops the next intent Robolectric recorded as started and returns its component class name,
     * or null when nothing was started; each call consumes one entry, so each tap is checked right
     * after it happens.
     */
    private fun nextStartedClass(): String? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.component?.className

    @Test
    fun rowsCallBackOrStartTheirScreensAndTheTypedCodeIsCleanedAndRefused() {
        // Counts calls of the first callback, while the dialogs list records the second callback's
        // arguments in the order the taps produce them.
        var myList = 0
        val dialogs = mutableListOf<SettingsDialog>()
        rule.setContent { SettingsScreen(LocalContext.current, { myList++ }, { dialogs += it }) }

        // Nobody is admin, so the profile header does not open the admin screen.
        rule.onNodeWithText("个人中心").performClick()
        assertNull(nextStartedClass())
        rule.onNodeWithText("正在播放").performClick()
        assertEquals(DownloaderActivity::class.java.name, nextStartedClass())
        rule.onNodeWithText("本地缓存").performClick()
        assertEquals(LocalCacheActivity::class.java.name, nextStartedClass())

        rule.onNodeWithText("我的收藏").performClick()
        assertEquals(1, myList)
        // The version row names the manifest's version.
        rule.onNodeWithText("v2.0.14").assertExists()
        // These six taps plus the redeem tap below must yield seven dialogs in exactly this order,
        // since the assertion compares whole lists.
        listOf("形象设定", "当前版本", "安全注销", "分享充值", "意见反馈", "常见问题").forEach { rule.onNodeWithText(it).performClick() }
        // The redeem label matches more than one node, so the first match is the one tapped.
        rule.onAllNodesWithText("兑换码")[0].performClick()
        assertEquals(
            listOf(SettingsDialog.AvatarRules, SettingsDialog.Version, SettingsDialog.Logout, SettingsDialog.Share,
                SettingsDialog.Feedback, SettingsDialog.Faq, SettingsDialog.Redeem),
            dialogs,
        )

        // The only node accepting text input is the code field; typing "ab-cd 12" shows that it
        // keeps only letters and digits and upper-cases them, giving "ABCD12".
        rule.onNode(hasSetTextAction()).performTextInput("ab-cd 12")
        rule.onNode(hasSetTextAction()).assert(hasText("ABCD12"))
        rule.onNodeWithText("兑换并自动注销").performClick()
        // The cleaned code is refused, and the refusal is reported by the latest toast rather than
        // through a dialog callback.
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharePanelWaitsWhileNoPromoCodeIsKnown() {
        rule.setContent { SharePanel(LocalContext.current) }
        // With no code known, the panel shows an indeterminate progress indicator and keeps its
        // three buttons disabled.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        listOf("分享切换", "复制兑换码", "复制分享文案").forEach { rule.onNodeWithText(it).assertIsNotEnabled() }
    }
}
