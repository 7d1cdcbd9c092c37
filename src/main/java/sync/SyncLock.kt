package sync

import kotlinx.coroutines.sync.Mutex

/** A lock held by an owner: [release] gives it up for that owner ([Mutex.unlock]). */
class SyncLock(private val mutex: Mutex) {
    fun release(owner: Any?) = mutex.unlock(owner)
}
