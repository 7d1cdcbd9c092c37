package com.zedorbit

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import app.ui.AppComposables
import com.sun.net.httpserver.HttpServer
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Starts stubs/catalogue_server.py once per test JVM and points the app's catalogue setting at it:
 * the system property that AppComposables.catalogueBaseUrl starts from, and the setting itself.
 */
object CatalogueStandIn {
    private const val PROPERTY = "zedorbit.catalogue.url"

    @JvmStatic
    fun start(): String = synchronized(System.getProperties()) {
        val url = System.getProperty(PROPERTY) ?: launch()
        AppComposables.catalogueBaseUrl = url
        url
    }

    private fun launch(): String {
        val process = ProcessBuilder("python3", File("stubs/catalogue_server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("the catalogue stand-in did not start")
        val url = line.substringAfter("listening on ").trim()
        System.setProperty(PROPERTY, url)
        return url
    }
}

/** A test class on the catalogue stand-in, started before its first test. */
abstract class CatalogueTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun catalogue() {
            CatalogueStandIn.start()
        }
    }

    // Tests may write Compose state outside any composition (loaders and handlers called
    // directly), and a coroutine cancelled as the activity closes may write it too. Each write makes
    // Compose's global snapshot manager post work to the main looper through
    // AndroidUiDispatcher.Main, which is shared by every test in this JVM. Robolectric drops queued
    // main-looper messages when the test ends, and that dispatcher then stays "scheduled" for good,
    // so no later test's Compose gets idle. Run the posted work first, once the activity is closed.
    @get:Rule(order = 0)
    val drainMainLooper = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /**
     * Runs [block] with the catalogue address pointed at a server that answers every request with
     * [body], [delayMillis] after it came.
     */
    protected fun <T> answering(body: String, delayMillis: Long = 0, block: () -> T): T {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            Thread.sleep(delayMillis)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val saved = AppComposables.catalogueBaseUrl
        AppComposables.catalogueBaseUrl = "http://127.0.0.1:${server.address.port}/3"
        try {
            return block()
        } finally {
            AppComposables.catalogueBaseUrl = saved
            server.stop(0)
        }
    }
}

/**
 * A test through MainActivity on the catalogue stand-in. Its effects run on [effectContext]'s test
 * dispatcher, by default an unconfined one: a coroutine that comes back from Dispatchers.IO then
 * goes on on the IO thread and may write Compose state while the main thread measures. A standard
 * one runs it on the main thread, as on a device, but only as the test clock moves, which
 * performScrollToNode does not wait for.
 */
abstract class MainActivityTest(effectContext: CoroutineContext = EmptyCoroutineContext) : CatalogueTest() {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>(effectContext)

    protected fun waitForText(text: String, timeoutMillis: Long = 20_000) = rule.waitUntil(timeoutMillis = timeoutMillis) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls [container] to [text], retrying while the list may still be filling or paging. */
    protected fun scrollTo(container: SemanticsMatcher, text: String, timeoutMillis: Long = 10_000) =
        rule.waitUntil(timeoutMillis = timeoutMillis) {
            runCatching { rule.onNode(container).performScrollToNode(hasText(text)) }.isSuccess
        }
}
