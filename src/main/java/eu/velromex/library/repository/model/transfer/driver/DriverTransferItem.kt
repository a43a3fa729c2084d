/*
 * Holds one transfer as a driver sees it, with its route, status, counts, contact flags and the
 * driver's bids, and derives display values from the first bid only. Equality and hashing use
 * transferId alone, so two items with the same id compare equal even if their status or bids
 * differ. The var fields can be changed after construction. Every bid helper falls back to a
 * default when bids is null or empty.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderOptions
import java.io.Serializable
import java.util.Locale

/**
 * Java serialization of this item succeeds only if every non-null property value is itself
 * serializable.
 */
data class DriverTransferItem(val transferId: Long,
                              val requestId: Long,
                              var client: OrderClient? = null,
                              val driver: OrderDriver? = null,
                              val pickup: Address,
                              val destination: Address,
                              val transferStatus: TransferStatus,
                              val ts: Int,
                              val createTs: Int,
                              val dateTs: Int,
                              val passengersCount: Int,
                              val baggagesCount: Int,
                              val childSeatCount: Int,
                              val options: OrderOptions? = null,
                              val carOptions: String? = null,
                              val duration: Int,
                              val distance: Int,
                              val bids: List<DriverTransferBidModel>?,
                              val commissionPercentage: Int? = null,
                              val callEnabled: Boolean,
                              val callEnabledTs: Int,
                              val chatEnabled: Boolean,
                              val chatEnabledTs: Int,
                              var firstElementWithThisStatus: Boolean = false,
                              var startsIn: Int? = 0,
                              var newTransferAnimationPending: Boolean? = false,
                              var notes: String? = null)
    : Serializable {
    
    override fun equals(other: Any?): Boolean {
        return if (other !is DriverTransferItem) {
            false
        } else {
            transferId == other.transferId
        }
    }
    
    // Hashes the same single field that equals compares, so equal items always land in the same
    // hash bucket.
    override fun hashCode(): Int {
        return transferId.hashCode()
    }

    fun hasBids(): Boolean {
        return bids?.isNotEmpty() ?: false
    }
    
    // Reads the first bid's cost bid. An empty list gives 0f, and a null cost or bid makes run
    // return null, which the elvis also turns into 0f.
    fun getDriverBid(): Float {
        return bids?.run {
            if (this.isNotEmpty()) {
                bids.first().cost?.bid
            } else {
                0f
            }
        } ?: 0f
    }
    
    // A zero or negative bid counts as no bid.
    fun driverHasBid(): Boolean {
        return getDriverBid() > 0f
    }
    
    fun getDriverIncomeWithCurrency(): String {
        return bids?.run {
            if (this.isNotEmpty()) {
                // Locale.US keeps a dot as the decimal separator, so effective 12.5 with currency
                // EUR gives "12.50 EUR".
                String.format(
                    Locale.US, "%1\$.2f", bids.first().cost?.effective
                ) + " " + bids.first().currency
            } else {
                ""
            }
        } ?: ""
    }

    fun getFeePercentage(): String {
        return bids?.run {
            if (this.isNotEmpty()) {
                "${bids.first().cost?.commissionPercentage}%"
            } else {
                "%"
            }
        } ?: "%"
    }

    fun getDriverBidWithCurrency(): String {
        return bids?.run {
            if (this.isNotEmpty()) {
                String.format(
                    Locale.US, "%1\$.2f", bids.first().cost?.bid
                ) + " " + bids.first().currency
            } else {
                ""
            }
        } ?: ""
    }
    
    // Only an exact, case-sensitive match of the whole string counts.
    fun hasWifiOption(): Boolean = carOptions == "WIFI"
}
