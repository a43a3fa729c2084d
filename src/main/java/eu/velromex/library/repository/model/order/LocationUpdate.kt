/*
 * Serializable pair of optional location-update thresholds, both null when not supplied.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class LocationUpdate(
    val minTime: Int? = null,
    val minDistance: Int? = null
) : Serializable
