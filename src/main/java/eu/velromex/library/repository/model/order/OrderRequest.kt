/*
 * Holds one order request as a PendingMessage, covering client, route with stops, payment,
 * options, timestamps and state flags, all nullable or defaulted so a partly filled request can be
 * built. Equality looks at only three fields, so requests differing in route or timestamps compare
 * equal.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher

data class OrderRequest(

    val client: OrderClient? = null,

    val pickup: Address? = null,

    var destination: Address? = null,

    var stops: List<Address>? = null,

    /**
     * Notes to the order
     */
    val notes: String? = null,

    val orderType: OrderType = OrderType.Default,

    val paymentMethod: PaymentType? = null,

    val requestId: Long? = null,

    val options: OrderOptions? = null,

    val card: Card? = null,

    val voucher: Voucher? = null,

    val flavour: String? = null,

    var orderTs: Int? = null,

    var pickupTs: Int? = null,

    var onboardTs: Int? = null,

    var destinationTs: Int? = null,

    var driverTimeout: Int? = null,

    var flexiAutoBid: Boolean? = false,

    var notEligibleReason: NotEligibleReason? = NotEligibleReason.Eligible,

    val pendingOnboardConfirmation: Boolean = false,

    val billingCompanyId: Long? = null,

    val requestSequence: RequestSequence? = RequestSequence.Active,

    val pickupDurations: List<Int>? = null,

    var nextStopIndex: Int? = null

) : PendingMessage() {

    /**
     * Equal when requestId, orderType and paymentMethod all match; two requests with null
     * requestId and the same type and payment also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other is OrderRequest
                && requestId == other.requestId && orderType == other.orderType && paymentMethod == other.paymentMethod)
    }
}
