package com.zedorbit

import app.ui.AppComposables
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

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
