package app.screen

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher

/** Starts the speech recognizer in free-form mode; the launcher's result callback reads the spoken text. */
fun ActivityResultLauncher<Intent>.launch() =
    launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
