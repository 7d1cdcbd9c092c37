package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The label turns bold only when the shared state equals this option, so exactly one tab label is
 * bold at a time.
 */
@Composable
private fun SelectableLabel(option: HomeTab, selectedState: MutableState<HomeTab>) {
    Text(
        option.label,
        fontSize = 11.sp,
        fontWeight = if (selectedState.value == option) FontWeight.Bold else FontWeight.Normal,
    )
}

/** The tab's label for NavigationBarItem; the state comes first, as the bottom bar passes it. */
@Suppress("UNCHECKED_CAST")
fun TabLabelLambda(selectedState: MutableState<*>, option: HomeTab): @Composable () -> Unit = {
    SelectableLabel(option, selectedState as MutableState<HomeTab>)
}
