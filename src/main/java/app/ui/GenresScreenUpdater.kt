/*
 * Stores four untyped values and a kind code, then on invocation casts them back and renders one
 * of four composables: embedPlayer, genresScreen, PlayerScreen or settingsRow. Each caller must
 * supply values whose types match the branch that kind selects, or a cast fails during
 * composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class GenresScreenUpdater(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    ) {

        /**
         * Fixes kind to 3, which falls into the else branch, so these four arguments reach
         * settingsRow in this order.
         */
        constructor(
            selectedTab: ImageVector,
            userName: String,
            email: String,
            onLogout: () -> Unit,
        ) : this(
            3,
            selectedTab,
            userName,
            email,
            onLogout
        )

        @Composable
        operator fun invoke() {
            when (kind) {
                0 -> embedPlayer(
                    first as PlayerRoute,
                    second as ContinueWatchingItem,
                    third as () -> Unit,
                    fourth as () -> Unit
                )

                1 -> genresScreen(
                    first as String,
                    second as List<RelatedItem>,
                    third as () -> Unit,
                    fourth as (RelatedItem) -> Unit
                )

                2 -> PlayerScreen(
                    first as List<PlayerQuality>,
                    second as ContinueWatchingItem,
                    third as () -> Unit,
                    fourth as () -> Unit
                )

                else -> settingsRow(
                    first as ImageVector,
                    second as String,
                    third as String,
                    fourth as () -> Unit
                )
            }
        }
    }
