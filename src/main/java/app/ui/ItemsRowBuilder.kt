/*
 * Builds a lazy row of fixed-width provider cards, one per ProviderRowModel, each showing country,
 * city and status. The selection lives in the caller's selectedState and is keyed by serverId.
 * Clicking a card writes its serverId there, and every card compares against it to pick its border
 * width, border colour and status colour. Only one serverId is held at a time, so rows that share
 * a serverId highlight together.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A null selection highlights no card unless a row's serverId is itself null.
 */
private class ItemsRowBuilder(
    private val items: List<ProviderRowModel>,
    private val selectedState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { row ->
            val selected = selectedState.value == row.serverId
            Card(
                modifier = Modifier
                    .width(222.dp)
                    .clickable { selectedState.value = row.serverId }
                    .border(
                        width = if (selected) 2.dp else 1.dp,
                        color = if (selected) accent else borderColor,
                        shape = RoundedCornerShape(8.dp),
                    ),
                colors = CardDefaults.cardColors(containerColor = panelColor),
                shape = RoundedCornerShape(8.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        row.country,
                        color = titleColor,
                        fontWeight = FontWeight.Black,
                        fontSize = 14.sp,
                    )
                    Text(
                        row.city,
                        color = subtitleColor,
                        fontSize = 12.sp,
                    )
                    // The status is the only text that also takes the accent colour when selected.
                    Text(
                        row.status,
                        color = if (selected) accent else subtitleColor,
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
