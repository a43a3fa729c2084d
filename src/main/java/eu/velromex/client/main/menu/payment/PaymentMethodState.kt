/*
 * Names eight events, mostly clicks, plus a card-selector pick and a billing-type view switch.
 */
package eu.velromex.client.main.menu.payment

enum class PaymentMethodState {
    CLICK_ACTIVATE_VOUCHER,
    CLICK_ACTIVATE_VOUCHER_CORPORATE,
    CLICK_SHARE_VOUCHER,
    CLICK_ADD_CARD,
    CLICK_DELETE_CARD,
    CARD_SELECTOR_PICKED,
    CLICK_ADD_BUSINESS_BILLING_DETAILS,
    SET_VIEW_TO_BILLING_TYPE
}
