package app.data

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope the screens run their loads in. */
typealias AppRepository = CoroutineScope
