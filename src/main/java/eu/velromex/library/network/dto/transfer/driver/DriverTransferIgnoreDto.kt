/*
 * Payload with action "transferIgnore" naming one transfer and one user.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferIgnoreDto(
    val transferId: Long,
    val userId: Long
) : BaseDto(action = "transferIgnore")
