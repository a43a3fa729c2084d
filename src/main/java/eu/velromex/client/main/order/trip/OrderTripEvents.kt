/*
 * Ten plain event constants with no fields or behavior.
 */
package eu.velromex.client.main.order.trip

enum class OrderTripEvents {
    CLICK_PAYMENT,
    CLICK_CHAT,
    PERFORM_CALL,
    CLICK_CANCEL_ORDER,
    CLICK_ON_BOARD,
    ORDER_CANCELED,
    ON_BOARD_CONFIRMED,
    NEW_MESSAGE_FROM_RECEIVER,
    SHOW_CURRENT_CANCEL_PENALTIES,
    SHOW_PAYMENT_DETAILS
}
