/*
 * A Volley string request whose body is the full byte content of a Uri, read through the context
 * and sent with the given content type. It adds no headers beyond the StringRequest defaults, and
 * the response text goes to the listener.
 */
package eu.velromex.library.system.cloudstorage

import android.content.Context
import android.net.Uri

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import eu.velromex.library.utils.getFileContent

class NoAuthUploadUrlRequest(
        val context: Context,
        val fileName: Uri,
        private val contentType: String,
        method: Int,
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
) : StringRequest(method, url, listener, errorListener) {

    override fun getBody(): ByteArray {
        // The whole file is returned as one array and held in memory for the request.
        return fileName.getFileContent(context)
    }

    override fun getBodyContentType(): String? {
        return contentType
    }
}
