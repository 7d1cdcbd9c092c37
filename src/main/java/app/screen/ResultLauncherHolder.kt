package app.screen

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher

/** The launcher of the voice search, whose result callback reads the spoken text. */
typealias ResultLauncherHolder = ActivityResultLauncher<Intent>

/** Starts the speech recognizer in free-form mode. */
fun ResultLauncherHolder.launch() =
    launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
