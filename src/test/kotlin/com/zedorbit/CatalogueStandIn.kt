package com.zedorbit

import app.ui.AppComposables
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/** Starts stubs/catalogue_server.py once per test JVM and points the app's catalogue setting at it. */
object CatalogueStandIn {
    val baseUrl: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/catalogue_server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("the catalogue stand-in did not start")
        line.substringAfter("listening on ").trim()
    }

    fun use() {
        AppComposables.catalogueBaseUrl = baseUrl
    }
}
