/*
 * Maps integer cancel codes to named reasons.
 */
package eu.velromex.library.repository.model.order

enum class OrderRequestCanceledReason(val value: Int) {
    NoReason(0),
    CanceledByDriver(1),
    CanceledByClient(2),
    RequestTimeout(3),
    AcceptTimeout(4),
    SystemError(5),
    ClientNotShow(6),
    PaymentFailed(7),
    CancelByAdmin(8);

    companion object {
        /**
         * Returns null only for null input; an unknown code such as 42 falls back to NoReason.
         */
        fun from(value: Int?): OrderRequestCanceledReason? {
            if (value == null) return null

            return entries.firstOrNull { it.value == value } ?: NoReason
        }
    }

}
