/*
 * Extension functions on Uri that read a content URI's MIME type, file extension, display name and
 * raw bytes through the context's ContentResolver. getFileName first asks the provider's cursor
 * for a display name, falls back to a generated name, and appends the MIME-derived extension when
 * the name has no dot. getFileContent asks a file descriptor for the size, then opens a stream,
 * buffers it and reads it to the end.
 */
package eu.velromex.library.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import eu.velromex.library.system.logging.Logger
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

fun Uri.getFileExtension(context: Context): String {
    val extension =
        MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(this))

    // If the resolver has no MIME type, or MimeTypeMap knows no extension for it, the result is
    // "jpeg", so it is never null.
    return extension ?: "jpeg"
}

fun Uri.getFileContentType(context: Context): String? {
    return context.contentResolver.getType(this)
}

fun Uri.getFileName(context: Context): String? {
    var lastPathSegment = getFileNameFromCursor(context)

    if (lastPathSegment == null) {
        val extension = getFileExtension(context)

        val suffix = if (extension != null) ".$extension" else ""
        // For example, with no display name and type image/png the name becomes "temp_file.png".
        lastPathSegment = "temp_file$suffix"
    } else {
        // sometimes the file is eg "1000017513" and has no extension in name, so the extension
        // here needs to be added as well
        if (!lastPathSegment.contains(".")) lastPathSegment += ".${getFileExtension(context)}"
    }

    // A name containing a dot anywhere, such as "report.v2", is kept unchanged; "1000017513" with
    // type video/mp4 becomes "1000017513.mp4".
    return lastPathSegment
}

fun Uri.getFileNameFromCursor(context: Context): String? {
    // Only DISPLAY_NAME is queried; a null cursor, an empty result or a missing column all yield
    // null.
    val cursor = context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
    val lastPathSegment =
        cursor?.let {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex != -1) it.getString(columnIndex) else null
            } else {
                null
            }
        }

    // The cursor is closed whether or not a row was found.
    cursor?.close()
    return lastPathSegment

}

fun Uri.getFileContent(context: Context): ByteArray {
    var input: InputStream? = null
    var length = 0L

    try {
        length = try {
            context.contentResolver.openFileDescriptor(this, "r")?.run {
                // statSize is read before the descriptor is closed; a null descriptor gives 0.
                statSize.also { close() }
            } ?: 0L
        } catch (npe: NullPointerException) {
            // openFileDescriptor may throw a NullPointerException
            Logger.w("NullPointerException during file size calculation.")
            -1L
        } catch (e: IOException) {
            Logger.w("could not retrieve file size for upload $this")
            0L
        }

        input = context.contentResolver.openInputStream(this)

        if (input != null) {
            // Only the NullPointerException branch sets -1, so only then is available() tried.
            if (length == -1L) {
                try {
                    length =
                        input.available().toLong() // this is wrong, but we try it because we have nothing else at hand...
                } catch (ex: IOException) {
                    // nothing we can do
                }
            }

            // wraps input for better stream performance on some underlying implementations
            input = BufferedInputStream(input)

        }
    } catch (fileNotFound: FileNotFoundException) {
        // When the file is missing, input stays null and the method returns an empty array.
        Logger.e("could not locate file for uploading:$this")
    }

    // use closes the stream after readBytes has read it to the end.
    return input?.use { it.readBytes() } ?: byteArrayOf()
}
