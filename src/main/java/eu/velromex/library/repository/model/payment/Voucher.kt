/*
 * Models a voucher payment as a PaymentMethod tagged PaymentType.Voucher, with its type, amount,
 * optional company and expiration, and trip pricing settings.
 */
package eu.velromex.library.repository.model.payment

/**
 * Represents a Voucher payment method
 * Fields specific to the Voucher payment method
 */
data class Voucher(
    val id: Long,
    var type: VoucherType,
    val value: Double,
    val company: String? = null,
    val notes: String?,
    val expiration: Int? = null,
    var valueTripFixed: Double = 0.0,
    var destinationTariffId: Int? = null,
    var isCorporateFixed: Boolean = false,
    var limitEnabled: Boolean? = null
) : PaymentMethod(PaymentType.Voucher) {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Equality checks only id, type, value, company and notes. Two vouchers that differ only in
     * expiration, fixed trip value, tariff id or flags compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Voucher) && (this.id == other.id) &&
                (this.type == other.type) &&
                (this.value == other.value) &&
                (this.company == other.company) &&
                (this.notes == other.notes)
    }
}
