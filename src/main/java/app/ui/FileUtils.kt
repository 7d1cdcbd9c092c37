package app.ui

import java.io.File

object FileUtils {
    /** Deletes everything inside [dir], keeping [dir] itself. */
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
