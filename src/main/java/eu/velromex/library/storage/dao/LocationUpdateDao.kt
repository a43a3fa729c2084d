/*
 * Serializable minimum time and distance settings, each null unless supplied.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class LocationUpdateDao(val minTime: Int? = null, val minDistance: Int? = null) : Serializable
