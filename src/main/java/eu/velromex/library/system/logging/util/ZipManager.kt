/*
 * Writes the given paths into a new archive at zipFile, one entry per path. Each entry is named by
 * the file name alone, so directory parts are dropped.
 */
package eu.velromex.library.system.logging.util

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs files into one zip archive, each under its file name.
 */
object ZipManager {
    fun zip(files: Array<String>, zipFile: String) {
        ZipOutputStream(File(zipFile).outputStream().buffered()).use { out ->
            files.map(::File).forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                // A missing input file throws here; use still closes the archive, which is left
                // incomplete.
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
