package app.screen

import kotlin.jvm.internal.Lambda

class FlagSetter(
	@JvmField val target: BackHandlerCallback,
	@JvmField val flag: Boolean
) : Lambda<Unit>(0), () -> Unit {
	
	override fun invoke() {
		
		// Set before notifying, so the listener reads the new value.
		target.enabled = flag
		target.onEnabledChanged?.invoke()
		
	}
	
}
