/*
 * Holds one ride cost: a type string plus value and subscriptionValue, both Double.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class RideCostDto(
    val type: String,
    val value: Double,
    val subscriptionValue: Double
) : Serializable
