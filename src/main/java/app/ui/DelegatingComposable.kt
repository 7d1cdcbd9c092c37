/*
 * Wraps one of six ComposeScreens calls as a composable object. Each secondary constructor stores
 * its three arguments untyped in shared slots, along with a case number. invoke() then casts the
 * slots back and forwards them to the matching screen function. Because constructors take their
 * values by parameter name, a constructor whose argument order differs still fills the slots that
 * its case expects.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Each secondary constructor picks the screen function that invoke() forwards to.
private class DelegatingComposable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val caseIndex: Int
) {

    constructor(first: @Composable () -> Unit, second: String, third: () -> Unit) : this(first, second, third, 0)

    constructor(first: ContinueItem, second: (HeroItem) -> Unit, third: (HeroItem) -> Unit) : this(first, second, third, 1)

    constructor(first: List<HeroItem>, second: (HeroItem) -> Unit, third: (HeroItem) -> Unit) : this(first, second, third, 2)

    constructor(first: ImageVector, second: String, third: () -> Unit) : this(first, second, third, 3)

    /**
     * The title comes first to match mediaRail's parameter order, but it is stored in second and
     * the list in first.
     */
    constructor(second: String, first: List<HeroItem>, third: (HeroItem) -> Unit) : this(first, second, third, 4)

    constructor(first: Context, third: () -> Unit, second: (HeroItem) -> Unit) : this(first, second, third, 5)

    @Composable
    operator fun invoke() {
        // Cases 0 to 4 each name one call, and every other value, including 5, falls through to
        // settingsScreen.
        when (caseIndex) {
            // Cases 0 and 3 both take a label and a click action; they differ only in whether
            // first holds composable content or an ImageVector.
            0 -> ComposeScreens.actionTile(first as @Composable () -> Unit, second as String, third as () -> Unit)
            1 -> ComposeScreens.continueWatchingCard(first as ContinueItem, second as (ContinueItem) -> Unit, third as (ContinueItem) -> Unit)
            2 -> ComposeScreens.continueWatchingRail(first as List<ContinueItem>, second as (ContinueItem) -> Unit, third as (ContinueItem) -> Unit)
            3 -> ComposeScreens.heroMiniAction(first as ImageVector, second as String, third as () -> Unit)
            4 -> ComposeScreens.mediaRail(second as String, first as List<HeroItem>, third as (HeroItem) -> Unit)
            else -> ComposeScreens.settingsScreen(first as Context, third as () -> Unit, second as (String) -> Unit)
        }
    }
}
