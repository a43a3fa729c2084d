/*
 * Pairs a minimum and a maximum Estimate into one serializable range.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class DriversNearbyEstimates(val min: Estimate, val max: Estimate) : Serializable
