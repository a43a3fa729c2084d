/*
 * Pairs pickup and destination addresses with a user id and an optional forTs, passing
 * "fetchDistanceAndDuration" to BaseDto.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class FetchRealTimeDriverEtaDto(
    val pickup: AddressDto,
    val destination: AddressDto,
    val forTs: Int? = null,
    val userId: Long
) : BaseDto("fetchDistanceAndDuration")
