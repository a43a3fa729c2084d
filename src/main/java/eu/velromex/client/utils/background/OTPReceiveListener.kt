/*
 * Callback contract for SmsBroadcastReceiver: a parsed code, or a timeout.
 */
package eu.velromex.client.utils.background

interface OTPReceiveListener {

    fun onOTPReceived(otp: String?)
    fun onOTPTimeOut()
}
