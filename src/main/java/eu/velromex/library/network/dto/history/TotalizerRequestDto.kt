/*
 * Builds a fetchBalance request for one user between start and stop.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class TotalizerRequestDto(
    val userId: Long,
    val start: Long,
    val stop: Long
) : BaseDto("fetchBalance")
