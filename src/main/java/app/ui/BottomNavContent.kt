package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun BottomNavContent(
    selectedTab: MutableState<HomeTab>,
    showSheet: MutableState<Boolean>,
    menuState: MutableState<Function1<*, Unit>?>,
) {
    // The colour is ARGB, so alpha 0xF2 leaves the bar slightly translucent. Zero tonal elevation
    // keeps that colour from being tinted.
    NavigationBar(
        containerColor = Color(0xF20B1020),
        contentColor = titleColor,
        tonalElevation = 0.dp,
    ) {
        BottomNavItems(
            selectedTab = selectedTab,
            showSheet = showSheet,
            menuState = menuState,
        )
    }
}

/**
 * The Scaffold's bottom bar. The second and third states are the ones a tab click clears (see
 * ResetCallback kind 0); only their holders are passed on.
 */
@Suppress("UNCHECKED_CAST")
fun BottomBarLambda(
    selectedTab: MutableState<*>,
    showSheet: MutableState<*>,
    menuState: MutableState<*>,
): @Composable () -> Unit = {
    BottomNavContent(
        selectedTab as MutableState<HomeTab>,
        showSheet as MutableState<Boolean>,
        menuState as MutableState<Function1<*, Unit>?>,
    )
}

/** One navigation item per tab, drawn by ScreenContentLambda's bottom-bar kind. */
@Composable
private fun RowScope.BottomNavItems(
    selectedTab: MutableState<*>,
    showSheet: MutableState<*>,
    menuState: MutableState<*>,
) {
    ScreenContentLambda(selectedTab, showSheet, menuState, 3)(this)
}
