/*
 * Holds a serializable latitude and longitude pair, both nullable and unset by default.
 */
package eu.velromex.library.system.telephony

import java.io.Serializable

data class Coordinates(
    var lat: Double? = null,
    var lon: Double? = null
): Serializable
