package eu.velromex.client.main.menu.payment.retry

/**
 * Represents the different states of the Retry Payment Screen and events from ViewModel
 */

enum class PaymentMethodState {
    CLICK_ADD_CARD,
    CLICK_DELETE_CARD,
    PLEASE_SELECT_CARD,
    PAYMENT_RETRY_FAILED_GENERIC,
    /**
     * Distinct from the generic failure so the screen can react to a 3DS failure separately.
     */
    PAYMENT_RETRY_FAILED_3DS,
    PAYMENT_RETRY_SUCCESS
}
