package app.screen

import java.util.UUID
import kotlin.jvm.internal.Lambda

class RandomUuidSupplier(
	@JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
	
	/**
	 * Kind 0 yields a fresh random UUID string on each call; every other kind yields null.
	 */
	override fun invoke(): Any? = when (kind) {
		
		/**
		 * Supplies a random UUID string.
		 */
		0 -> UUID.randomUUID()
			.toString()
		
		1 -> null
		
		else -> null
		
	}
	
	companion object {
		
		/**
		 * Supplies random UUID strings.
		 */
		@JvmField
		val UUID_GENERATOR = RandomUuidSupplier(0)
		
		/**
		 * Supplies null.
		 */
		@JvmField
		val NULL_SUPPLIER = RandomUuidSupplier(1)
		
		/**
		 * Supplies null.
		 */
		@JvmField
		val NULL_SUPPLIER_2 = RandomUuidSupplier(2)
		
	}
	
}
