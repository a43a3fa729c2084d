/*
 * Reports a picked document's URI and type, or the image source whose permission was denied.
 */
package eu.velromex.library.widget

import android.net.Uri

import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.widget.image.ImageSource

interface DocumentSelectedCallback {
    fun onDocumentSelected(docUri: Uri, documentType: DocumentType)

    fun onPermissionDenied(source: ImageSource)
}
