/*
 * Holds one ride cost with its type, value and subscription value.
 */
package eu.velromex.library.repository.model.account

data class RideCost(val type: RideCostType, val value: Double, val subscriptionValue: Double)
