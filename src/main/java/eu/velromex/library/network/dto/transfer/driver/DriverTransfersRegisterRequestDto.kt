/*
 * Payload with action "transfersRegister": vehicle amenities, child seat count, four photo
 * strings.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransfersRegisterRequestDto(
    var userId: Long,
    val ac: Boolean,
    val wifi: Boolean,
    val childSeatNo: Int,
    val frontPhoto: String,
    val backPhoto: String,
    val leftPhoto: String,
    val rightPhoto: String
) : BaseDto(action = "transfersRegister")
