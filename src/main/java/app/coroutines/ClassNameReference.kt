package app.coroutines

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound property reference that yields the simple class name of its receiver.
 */
class ClassNameReference(
	receiver: Any?,
	owner: Class<*>?,
	name: String,
	signature: String,
	flags: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
	
	/**
	 * Read on every call, so it names the receiver's runtime class rather than the owner.
	 */
	override fun get(): Any? = receiver.javaClass.simpleName
	
}
