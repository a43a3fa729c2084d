/*
 * Holds one ride cost with its type kept as raw text.
 */
package eu.velromex.library.repository.model.account

data class RideCostDao(val type: String, val value: Double, val subscriptionValue: Double)
