/*
 * Maps the fetch response to the list model, passing both flags through unchanged and converting
 * each transfer with toDriverTransferItem, keeping list order.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransfersResponseDto

fun DriverFetchTransfersResponseDto.toDriverTransfersListModel() = DriverTransfersListModel(
    acceptingTransfer = acceptingTransfer,
    pendingTransfersRegister = pendingTransfersRegister,
    transfers = transfers.map { it.toDriverTransferItem() },
)
