/*
 * Maps integer document status codes to enum constants and turns each constant into a localized
 * string resource.
 */
package eu.velromex.library.repository.model.account

import android.content.Context
import eu.velromex.library.R

enum class DocumentStatus(val value: Int) {
    None(0),
    Pending(1),
    Approved(2),
    Rejected(3),
    Expired(4),
    Uploading(5);

    /**
     * The when is exhaustive over all six constants, so adding a constant requires a new branch
     * here or the code will not compile.
     */
    fun localizedText(context: Context): String {
        return when (this) {
            Pending -> context.getString(R.string.document_status_pending)
            Approved -> context.getString(R.string.document_status_approved)
            Rejected -> context.getString(R.string.document_status_rejected)
            Expired -> context.getString(R.string.document_status_expired)
            Uploading -> context.getString(R.string.document_status_uploading)
            None -> context.getString(R.string.document_status_none)
        }
    }

    companion object {
        /**
         * Any code outside 0 to 5, for example 7 or -1, yields None, the same as code 0.
         */
        fun from(value: Int): DocumentStatus {
            return entries.find { it.value == value } ?: None
        }
    }
}
