package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.stub.baseContext
import app.stub.isAdmin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The screens the settings rows open, each in its plainest form.

/** A settings screen's frame: its title over [content], on the app's background, scrolling. */
@Composable
fun SettingsPage(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The dark scheme keeps typed text and labels light on the dark page.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Column(
            Modifier.fillMaxSize().background(AppComposables.backgroundColor).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ScreenTitle(title)
            content()
        }
    }
}

/** A line of plain text on a settings screen. */
@Composable
fun PageText(value: String) = Text(value, color = subtitleColor)

/** The profile header's screen for an admin account: nobody is one here, so it is not reached. */
class AdminActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val admin = baseContext(this).isAdmin()
        setContent { SettingsPage("管理员") { PageText(if (admin) "管理员已登录" else "当前账号不是管理员") } }
    }
}

/** "正在播放": the continue-watching entries, newest first, as saved. */
class DownloaderActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entries = AppComposables.loadContinueWatching(this)
        setContent {
            SettingsPage("正在播放") {
                if (entries.isEmpty()) PageText("没有正在播放的内容")
                entries.forEach { entry ->
                    PageText(if (entry.episode > 0) "${entry.media.title} · S${entry.season} E${entry.episode}" else entry.media.title)
                }
            }
        }
    }
}

/** "本地缓存": clears the app's caches, as removing a continue-watching entry does (FileUtils). */
class LocalCacheActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SettingsPage("本地缓存") {
                Button(onClick = { clearAppCaches(this@LocalCacheActivity) }) { Text("清除缓存") }
            }
        }
    }
}

/** Empties the app's cache directories and says so. */
fun clearAppCaches(context: Context) {
    context.cacheDir?.let(FileUtils::clearDirectory)
    context.externalCacheDir?.let(FileUtils::clearDirectory)
    Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show()
}

/** Zedorbit AI: answers a typed question with the catalogue titles that match its words. */
class AiActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SettingsPage("Zedorbit AI") { AiAnswer() } }
    }
}

@Composable
private fun AiAnswer() {
    val scope = rememberCoroutineScope()
    var question by remember { mutableStateOf("") }
    var answer by remember { mutableStateOf("") }
    val picks = remember { mutableStateListOf<MediaItem>() }
    OutlinedTextField(question, { question = it }, Modifier.fillMaxWidth(), label = { Text("Ask what to watch next") })
    Button(onClick = {
        scope.launch {
            picks.clear()
            answer = try {
                // Each word of four letters or more is searched (SearchMultiLoader); the titles
                // found are the picks, each once.
                val words = question.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length > 3 }.distinct()
                picks.addAll(words.flatMap { withContext(Dispatchers.IO, SearchMultiLoader(1, it)) }.distinctBy { it.mediaType to it.id })
                if (picks.isEmpty()) "Nothing in the catalogue matches that." else "Picks for you:"
            } catch (e: Exception) {
                e.message ?: "Search failed"
            }
        }
    }) { Text("Ask") }
    if (answer.isNotEmpty()) PageText(answer)
    picks.forEach { PageText("${it.title} (${it.year}) · ${if (it.mediaType == "tv") "TV" else "Movie"}") }
}
