/*
 * Builds the same Uri-backed body as NoAuthUploadUrlRequest, but also sends a fixed header map
 * supplied at construction. MinioStorageImplementation passes in the signed Host, Date,
 * Content-Type and Authorization set.
 */
package eu.velromex.library.system.cloudstorage

import android.content.Context
import android.net.Uri

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import eu.velromex.library.utils.getFileContent

class UploadRequest(
        val context: Context,
        val fileName: Uri,
        private val authHeaders: Map<String, String>,
        private val contentType: String,
        method: Int,
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
) : StringRequest(method, url, listener, errorListener) {

    override fun getBody(): ByteArray {
        return fileName.getFileContent(context)
    }

    override fun getBodyContentType(): String? {
        // This must match the Content-Type used when the headers were signed, or verification
        // fails.
        return contentType
    }

    override fun getHeaders(): MutableMap<String, String> {
        // A new mutable copy is returned, so changes to the returned map leave authHeaders
        // untouched.
        return authHeaders.toMutableMap()
    }
}
