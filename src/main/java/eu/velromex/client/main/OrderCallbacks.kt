/*
 * Declares the callbacks an implementer gets for actions on an order; only cancellation carries
 * data, a driver no-show flag.
 */
package eu.velromex.client.main

interface OrderCallbacks {
    fun onOrderCancel(driverNoShow: Boolean)
    fun onOrderPaymentClick()
    fun onCallClick()
    fun onBoardClick()
    fun onChatClick()
}
