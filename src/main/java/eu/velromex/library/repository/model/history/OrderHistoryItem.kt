/*
 * Holds one past order as shown in the order history, with the order's people, route, fare,
 * payment and invoice details. Identity rests on orderId alone, so collections treat two items
 * with the same id as one entry even when their other fields differ. It is Serializable through
 * java.io.Serializable.
 */
package eu.velromex.library.repository.model.history

import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher

import java.io.Serializable

/**
 * Besides orderId, only state and timeStamp have no default. invoiceUrl defaults to an empty
 * string rather than null. client, driverType and tipEnabled are var and can change after
 * construction without affecting equality.
 */
data class OrderHistoryItem(
    val orderId: Long,
    var client: OrderClient? = null,
    val driver: OrderDriver? = null,
    val pickup: Address? = null,
    val destination: Address? = null,
    val stops: List<Address>? = null,
    val state: OrderState,
    val rating: Int? = null,
    val timeStamp: Int,
    val fare: OrderFare? = null,
    val paymentType: PaymentType? = null,
    val card: Card? = null,
    val voucher: Voucher? = null,
    val billingCompanyId: Long? = null,
    val invoiceUrl: String? = "",
    var driverType: OrderDriverType? = null,
    var tipEnabled: Boolean = true
) : Serializable {
    /**
     * This replaces the data-class equals, which would compare every property. For example, two
     * items with orderId 7, one with a different state or fare, are equal here.
     */
    override fun equals(other: Any?): Boolean {
        return other is  OrderHistoryItem && orderId == other.orderId
    }

    /**
     * Hashing only orderId keeps hashCode consistent with equals, so equal items land in the same
     * hash bucket.
     */
    override fun hashCode(): Int {
        return orderId.hashCode()
    }
}
