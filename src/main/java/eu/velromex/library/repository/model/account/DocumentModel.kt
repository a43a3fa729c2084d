/*
 * Serializable document state with a type, status, expiry and optional file Uri. Its properties
 * are mutable vars, so callers can change a model in place.
 */
package eu.velromex.library.repository.model.account

import android.net.Uri
import java.io.Serializable

data class DocumentModel(
    var type: DocumentType,
    var status: DocumentStatus,
    var expireTs: Int,
    var uri: Uri? = null,
    var willExpireSoon: Boolean = false,
    var mandatoryTs: Int = 0,
    var isMandatory: Boolean = false,
    var hasExpirationDate: Boolean = false,
) : Serializable
