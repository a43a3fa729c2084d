/*
 * Zips two temporary files through ZipManager.zip and reads the archive back with java.util.zip.
 * Each file must appear as one entry named by its bare file name, not its full path, with its text
 * unchanged.
 */
package eu.velromex.library.system.logging.util

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

import java.util.zip.ZipFile

class ZipManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun zipHoldsEachFileUnderItsName() {
        val logs = folder.newFile("logs.txt").apply { writeText("line 1\nline 2\n") }
        val cached = folder.newFile("logs_old_copy.txt").apply { writeText("old") }
        val zip = folder.root.resolve("logs.zip")

        ZipManager.zip(arrayOf(logs.path, cached.path), zip.path)

        ZipFile(zip).use { archive ->
            val contents = archive.entries().toList().associate { it.name to archive.getInputStream(it).reader().readText() }
            assertEquals(mapOf("logs.txt" to "line 1\nline 2\n", "logs_old_copy.txt" to "old"), contents)
        }
    }
}
