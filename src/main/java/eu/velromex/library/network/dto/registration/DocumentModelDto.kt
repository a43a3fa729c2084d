/*
 * Describes one document's type, status, expiry and mandatory flags, and is java.io.Serializable.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

/**
 * Only type, status and expireTs are required; url defaults to null, the flags to false and
 * mandatoryTs to zero.
 */
data class DocumentModelDto (
    var type: String,
    var status: Int,
    var expireTs: Int,
    var url: String? = null,
    var willExpireSoon: Boolean = false,
    var mandatoryTs: Int = 0,
    var isMandatory: Boolean = false,
    var hasExpirationDate: Boolean = false
) : Serializable
