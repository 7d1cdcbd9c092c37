/*
 * Sets a back-press callback's enabled flag to a fixed value, then notifies its enabled-changed
 * listener if one is set.
 */
package app.screen

import androidx.activity.OnBackPressedCallback

import kotlin.jvm.internal.Lambda

class FlagSetter(
	@JvmField val target: OnBackPressedCallback,
	@JvmField val flag: Boolean
) : Lambda<Unit>(0), () -> Unit {
	
	override fun invoke() {
		
		target.isEnabled = flag
		target.onEnabledChanged?.invoke()
		
	}
	
}
