/*
 * Serializable postal address for a company; every field has a default: cityId is null and every
 * string is empty.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

data class CompanyAddressDto(
    val street: String = "",
    val city: String = "",
    val cityId: Int? = null,
    val state: String = "",
    val comment: String = "",
    val postalCode: String = "",
) : Serializable
