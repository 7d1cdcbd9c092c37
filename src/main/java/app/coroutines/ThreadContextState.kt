package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * What ContextFolds' update fold fills in: the context being entered and, slot by slot, each
 * ThreadContextElement with the thread state it replaced.
 */
class ThreadContextState(
	@JvmField val context: CoroutineContext,
	n: Int
) {
	@JvmField val values = arrayOfNulls<Any>(n)
	@JvmField val elements = arrayOfNulls<ThreadContextElement<*>>(n)
	@JvmField var index = 0
}
