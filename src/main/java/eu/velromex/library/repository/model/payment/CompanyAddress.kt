/*
 * Serializable postal address model whose text fields default to empty strings instead of null.
 */
package eu.velromex.library.repository.model.payment

import java.io.Serializable

data class CompanyAddress(
    val street: String = "",
    val city: String = "",
    val cityId: Int? = null,
    val state: String = "",
    val details: String = "",
    val postalCode: String = "",
) : Serializable
