package com.zedorbit

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartAndTabsTest : MainActivityTest() {
    @Test
    fun bottomBarShowsEachTabScreen() {
        rule.onNodeWithText("Home").assertExists()
        rule.onNodeWithText("Movies").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("My List").assertExists()
    }
}
