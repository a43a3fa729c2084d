/*
 * A serializable position holding latitude, longitude and heading as Double values.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class Coordinate(
    val lat: Double,
    val long: Double,
    val heading: Double,
) : Serializable
