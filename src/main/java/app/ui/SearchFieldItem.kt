/*
 * Renders a search row as one lazy-list item: a rounded text field beside a round button that
 * starts a global search through an activity result launcher. The field is controlled, so it
 * always shows value and hands each edit to onValueChange. Typed text appears only after the
 * caller stores it and rebuilds the item with the new value. The button does not read the field's
 * text, so the launcher runs the same way whatever is typed.
 */
package app.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.screen.launch

class SearchFieldItem(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val globalSearchLauncher: ActivityResultLauncher<Intent>
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all width left after the 10 dp spacer and the 52 dp
            // button. Because both borders are transparent, focus shows only through the cursor
            // color and placeholder styling.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("Search...") },
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = titleColor,
                    unfocusedTextColor = titleColor,
                    focusedContainerColor = Color(0xFF333333),
                    unfocusedContainerColor = Color(0xFF333333),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    cursorColor = highlightColor,
                    focusedPlaceholderColor = placeholderColor,
                    unfocusedPlaceholderColor = placeholderColor
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
            // RoundedCornerShape(50) means a 50 percent corner radius, so the 52 dp square becomes
            // a circle. Putting clickable after size makes the full 52 dp box tappable.
            Surface(
                color = highlightColor,
                contentColor = titleColor,
                shape = RoundedCornerShape(50),
                modifier = Modifier
                    .size(52.dp)
                    .clickable { globalSearchLauncher.launch() }
            ) {
                // tint overrides the Surface's contentColor for the glyph. The 12 dp padding
                // leaves 52 − 24 = 28 dp for the icon, and contentDescription gives screen readers
                // a label.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Global Search",
                    tint = accentButtonInk,
                    modifier = Modifier.padding(12.dp)
                )
            }
        }
    }
}
