/*
 * Carries only a user id, passing "fetchNextOrderStart" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class FetchNextOrderStartDto(
    val userId: Long
) : BaseDto("fetchNextOrderStart")
