/*
 * Carries a user id in a BaseDto built with "releaseDriver".
 */
package eu.velromex.library.network.dto.keepalive

import eu.velromex.library.network.dto.BaseDto

data class ReleaseDriverNearbyDto(
        val userId: Long
): BaseDto("releaseDriver")
