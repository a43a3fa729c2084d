/*
 * Reply carrying an optional userId, null when absent; uses BaseDto's default action.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransfersRegisterResponseDto(
    val userId: Long? = null
) : BaseDto()
