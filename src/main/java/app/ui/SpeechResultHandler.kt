/*
 * Handles a result through a callback, in one of two ways chosen by mode. Mode 0 reads the first
 * speech recognition match from an ActivityResult and passes it on. Any other mode builds a
 * replacement throwable through the callback.
 */
package app.ui

import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult

internal class SpeechResultHandler(
    private val callback: (Any) -> Any?,
    private val mode: Int,
) : (Any) -> Any? {
    override fun invoke(arg: Any): Any? {
        when (mode) {
            0 -> {
                val result = arg as ActivityResult
                val spokenText =
                    result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.firstOrNull()
                        .orEmpty()
                // Null intent data, a missing results list or an empty list all become "". Blank
                // text never reaches the callback.
                if (spokenText.isNotBlank()) {
                    callback(spokenText)
                }
                return Unit
            }
            else -> {
                // Copies the throwable through the callback; the copy is kept only if its message survived
                val error = arg as Throwable
                return runCatching {
                    val copy = callback(error) as Throwable
                    // Any exception from the callback or from the cast gives null. If the error's
                    // message is "x", a copy with "x" is returned. If both messages are null, they
                    // are equal, so the copy is returned as well.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}
