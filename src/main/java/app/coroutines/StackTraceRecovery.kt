/*
 * Holds coroutine stack-trace constants. On first access of the object, it builds a boundary stack
 * frame from the current position and resolves the names of two classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import _COROUTINE._BOUNDARY

object StackTraceRecovery {
	
	/**
	 * Index, within a fresh exception's stack trace, of the frame that records where the init
	 * block runs.
	 */
	const val BASE_FRAME_INDEX: Int = 0
	
	init {
		
		val e = Exception()
		
		val simpleName = _BOUNDARY::class.java
				.simpleName
		
		// Artificial frame built from the caller's position
		e.stackTrace[BASE_FRAME_INDEX]
			.let { stackTrace->
				
				StackTraceElement(
					"_COROUTINE.".plus(simpleName), "_",
					stackTrace.fileName,
					stackTrace.lineNumber
				)
				
			}
		
		// runCatching supplies the fixed name only if reading canonicalName throws.
		val baseContinuationClass =
			BaseContinuationImpl::class.java.runCatching { canonicalName }
				.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
		
		val stackTraceRecoveryClass =
			StackTraceRecovery::class.java.runCatching { canonicalName }
				.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
		
	}
	
}
