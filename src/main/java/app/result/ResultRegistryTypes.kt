package app.result

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/**
 * The registry's bookkeeping that a registration reads and writes: the stored callbacks, the
 * results parsed before registration and the results restored from saved state.
 */
interface ResultRegistryHost {
    val callbacks: MutableMap<String, ResultEntry>
    val pending: MutableMap<String, Any?>
    val savedState: Bundle

    /** Binds the key before anything is stored under it. */
    fun validate(key: String)
}

/** The callback stored under a key, with the contract that parses its results. */
class ResultEntry(
    @JvmField val contract: ActivityResultContract<*, *>,
    @JvmField val callback: ActivityResultCallback<*>
)

/** The registration of a key; unregistering drops its stored callback. */
class RegistryDisposable(
    private val registry: ResultRegistryHost,
    private val key: String,
    @JvmField val contract: ActivityResultContract<*, *>,
    @JvmField val kind: Int
) {
    fun unregister() {
        registry.callbacks.remove(key)
    }
}
