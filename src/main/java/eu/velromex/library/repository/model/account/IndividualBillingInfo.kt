/*
 * Holds a person's billing details: email, names and phone are required, while city, country and
 * county may be null.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class IndividualBillingInfo(
    val city: String? = null,
    val country: String? = null,
    val county: String? = null,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
) : Serializable
