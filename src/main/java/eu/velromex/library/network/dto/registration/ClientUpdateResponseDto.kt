/*
 * Pairs a required userId with an optional photoUrl that defaults to null.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientUpdateResponseDto(
    val photoUrl: String? = null,
    val userId: Long
) : BaseDto()
