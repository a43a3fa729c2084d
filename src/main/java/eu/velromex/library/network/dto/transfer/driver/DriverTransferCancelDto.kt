/*
 * Carries transfer id, user id and a penalty amount, tagged transferCancel through BaseDto.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferCancelDto(
 val transferId: Long,
 val penaltyAmount: Float,
 val userId: Long,
) : BaseDto("transferCancel")
