/*
 * Reply holding callerMask. It keeps BaseDto's default empty action.
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class CallInfoResponseDto(
    val callerMask: String
) : BaseDto()
