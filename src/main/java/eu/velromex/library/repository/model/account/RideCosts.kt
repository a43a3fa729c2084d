/*
 * Groups the flexi and standard ride costs as one value.
 */
package eu.velromex.library.repository.model.account

data class RideCosts(val flexi: RideCost, val standard: RideCost)
