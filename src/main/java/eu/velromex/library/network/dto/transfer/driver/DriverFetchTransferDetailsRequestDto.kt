/*
 * Asks for one transfer's details by transfer id and user id, passing fetchTransferDetails to
 * BaseDto.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverFetchTransferDetailsRequestDto(
    val transferId: Long,
    val userId: Long,
) : BaseDto("fetchTransferDetails")
