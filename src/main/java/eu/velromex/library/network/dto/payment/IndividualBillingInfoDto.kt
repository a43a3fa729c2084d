/*
 * Holds an individual's billing details as a Serializable value, with optional location fields and
 * required name, email and phone.
 */
package eu.velromex.library.network.dto.payment

import java.io.Serializable

data class IndividualBillingInfoDto(
    val city: String? = null,
    val country: String? = null,
    val county: String? = null,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String
): Serializable
