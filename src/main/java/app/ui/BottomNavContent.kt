package app.ui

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
