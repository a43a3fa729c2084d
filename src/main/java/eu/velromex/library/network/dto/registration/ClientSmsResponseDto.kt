/*
 * All three fields are nullable and default to null, and BaseDto gets no argument.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientSmsResponseDto(
    val code: Int? = null,
    val pubKey: String? = null,
    val userId: Long? = null
): BaseDto()
