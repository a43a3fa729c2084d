/*
 * Holds one price estimate: cost and discount as Float, plus an optional extraUrbanTax.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class Estimate(
    val cost: Float,
    val discount: Float,
    val extraUrbanTax: Double?
) : Serializable
