/*
 * Converts registration document DTOs into repository models. Numeric and string codes become
 * enums, and a URL string becomes a Uri.
 */
@file:JvmName("DocumentModelKt")

package eu.velromex.library.repository.model.account

import android.net.Uri
import eu.velromex.library.network.dto.registration.DocumentModelDto

fun DocumentModelDto.toDocumentModel(): DocumentModel {
    return DocumentModel(
        type = DocumentType.from(this.type),
        status = DocumentStatus.from(this.status),
        expireTs = this.expireTs,
        uri = this.url?.let { Uri.parse(it) },
        willExpireSoon = this.willExpireSoon,
        mandatoryTs = this.mandatoryTs,
        isMandatory = this.isMandatory,
        hasExpirationDate = this.hasExpirationDate,
    )
}

fun List<DocumentModelDto>?.toDocumentsModelList(): List<DocumentModel>? {
    // A null list yields null, and an empty list yields an empty list.
    return this?.map { it.toDocumentModel() }
}
