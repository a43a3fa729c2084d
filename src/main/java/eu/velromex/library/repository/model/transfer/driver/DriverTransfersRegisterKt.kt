/*
 * Copies a register request into its network DTO one field at a time, with no conversion or
 * checks. userId, ac, wifi, childSeatNo and the four photo values carry over unchanged.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.driver.DriverTransfersRegisterRequestDto

fun DriverTransfersRegisterRequest.toDriverTransfersRegisterRequestDto() = DriverTransfersRegisterRequestDto(
    userId = userId,
    ac = ac,
    wifi = wifi,
    childSeatNo = childSeatNo,
    frontPhoto = frontPhoto,
    backPhoto = backPhoto,
    leftPhoto = leftPhoto,
    rightPhoto = rightPhoto
)
