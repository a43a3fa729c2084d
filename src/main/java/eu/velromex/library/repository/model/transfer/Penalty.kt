/*
 * Serializable value pair of a float amount and an integer threshold.
 */
package eu.velromex.library.repository.model.transfer

import java.io.Serializable

data class Penalty (
    val amount: Float,
    val threshold: Int,
): Serializable
