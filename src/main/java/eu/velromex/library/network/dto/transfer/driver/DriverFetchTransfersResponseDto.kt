/*
 * Reply holding a list of driver transfers plus two optional flags that stay null when not sent.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverFetchTransfersResponseDto(
    val transfers: List<DriverTransferDto>,
    val acceptingTransfer: Boolean? = null,
    val pendingTransfersRegister: Boolean? = null
) : BaseDto()
