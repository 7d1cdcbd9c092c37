/*
 * Renders a lazy-list header row with the selected genre as a large title and a tappable "Genres"
 * label that reports taps through onChooseGenre. The row holds no state of its own, so a new genre
 * shows only when the caller builds a new item with a different activeGenre.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CategoryHeaderItem(
    private val activeGenre: String,
    private val onChooseGenre: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title fill all width the link leaves free, because weighted
            // children are measured last; this pushes the link to the row's far end.
            Text(
                text = activeGenre,
                color = titleColor,
                fontSize = 40.sp,
                fontWeight = FontWeight.Black,
                modifier = Modifier.weight(1f)
            )
            // clickable sits before padding, so the 10 dp padding lies inside the touch area and
            // the target is larger than the text.
            Text(
                text = "Genres",
                color = linkColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clickable { onChooseGenre() }
                    .padding(10.dp)
            )
        }
    }
}
