/*
 * Immutable, serializable data holders for a company's payment and registration details, converted
 * to and from network DTOs by extension functions.
 */
package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a partially known company can be built with no
 * arguments.
 */
data class Company(
    val id: Long? = null,
    val name: String? = null,
    val utr: String? = null,
    val crn: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val bankName: String? = null,
    val iban: String? = null,
    val validated: Boolean? = null,
    val vatEnabled: Boolean? = null,
    val address: CompanyAddress? = null
) : Serializable
