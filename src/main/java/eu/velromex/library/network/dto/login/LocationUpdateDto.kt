/*
 * Serializable location update settings holding minTime and minDistance, both nullable and
 * defaulting to null.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class LocationUpdateDto(
    val minTime: Int? = null,
    val minDistance: Int? = null
) : Serializable
