/*
 * Bundles transfer items with two optional flags that default to null; it implements Serializable.
 */
package eu.velromex.library.repository.model.transfer.driver

import java.io.Serializable

data class DriverTransfersListModel(
    val acceptingTransfer: Boolean? = null,
    val pendingTransfersRegister: Boolean? = null,
    val transfers: List<DriverTransferItem>,
): Serializable
