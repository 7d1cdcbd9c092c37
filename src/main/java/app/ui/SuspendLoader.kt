package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * What the Java loaders (CastLoader, ResultsLoader, TvSeasonLoader, ...) implement next to
 * SuspendLambda, so Kotlin code can hand them to withContext or async as the
 * `suspend CoroutineScope.() -> T` blocks they are.
 */
interface SuspendLoader<T> : suspend (CoroutineScope) -> T
