package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Fold operations over coroutine context elements that count, find
 * and update the ThreadContextElements of a context.
 */
class ContextFolds(
	@JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
	
	/**
	 * Kind 0 folds from 0: one element yields that element itself, two yield 2, three yield 3.
	 */
	override fun invoke(
		acc: Any?,
		element: CoroutineContext.Element,
	): Any? = when (kind) {
		
		/**
		 * Counts how many ThreadContextElements exist in the
		 * coroutine context chain.
		 */
		0 -> when {
			
			element is ThreadContextElement<*> -> {
				
				// A non-Int accumulator is the single element found so far, so it counts as 1.
				val count = when (acc) {
					is Int -> acc
					else -> 1
				}
				
				when (count) {
					0 -> element
					else -> count + 1
				}
				
			}
			
			else -> acc
			
		}
		
		/**
		 * Locates the first ThreadContextElement in the context.
		 */
		1 -> (acc as ThreadContextElement<*>?)
			?: when {
				
				// Once an element is held the accumulator short-circuits, so the first match wins.
				element is ThreadContextElement<*> -> element
				
				else -> null
				
			}
		
		else -> (acc as ThreadContextState).apply {
			
			/**
			 * Updates the thread context of every ThreadContextElement
			 * and records its previous state.
			 */
			if (element is ThreadContextElement<*>)
			{
				
				val oldState = element.updateThreadContext(
					context = context
				)
				
				// Each element and its previous state share one slot, filled in fold order.
				val slot = index
				values[slot] = oldState
				index = slot + 1
				elements[slot] = element
			}
			
		}
		
	}
	
	companion object {
		
		/**
		 * Counts ThreadContextElements in a context.
		 */
		@JvmField
		val COUNT_ELEMENTS = ContextFolds(0)
		
		/**
		 * Retrieves the first available ThreadContextElement.
		 */
		@JvmField
		val FIND_ELEMENT = ContextFolds(1)
		
		/**
		 * Updates thread-local state associated with coroutine context.
		 */
		@JvmField
		val UPDATE_THREAD_STATE = ContextFolds(2)
		
	}
	
}
