/*
 * Holds the details of one transfer event, covering its trip, client, bids, timing, status and
 * call or chat access, as a single data class value that can be passed on through Java
 * serialization.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderClient
import java.io.Serializable

/**
 * Only client is a var, so it can be set after construction, and because it is a constructor
 * property, setting it changes equals and hashCode. Serializing an instance fails unless every
 * non-null nested value is itself serializable.
 */
data class DriverTransferEventData(
    val transferId: Long,
    val requestId: Long,
    val passengersCount: Int,
    val ac: Boolean,
    val baggagesCount: Int,
    val wifi: Boolean,
    val bids: List<DriverTransferBidModel>?,
    val carOptions: String? = null,
    val childSeatCount: Int,
    var client: OrderClient? = null,
    val clientId: Long,
    val commissionPercentage: Int,
    val ts: Int,
    val createTs: Int,
    val dateTs: Int,
    val pickup: Address,
    val destination: Address,
    val duration: Int,
    val distance: Int,
    val transferStatus: TransferStatus,
    val callEnabled: Boolean,
    val callEnabledTs: Int,
    val chatEnabled: Boolean,
    val chatEnabledTs: Int,
    val notes: String? = null,
) : Serializable
