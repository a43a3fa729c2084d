/*
 * Receives SMS Retriever broadcasts and passes them to one shared listener. A successful message
 * has its one-time code cut out and sent to the listener; a timeout status is forwarded as
 * onOTPTimeOut. The listener is stored in the companion object, so every receiver instance shares
 * it and the last initOTPListener call wins. Results that arrive while no listener is set are
 * dropped.
 */
package eu.velromex.client.utils.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import timber.log.Timber

class SmsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Static reference, kept until the next initOTPListener replaces it.
         */
        private var otpReceiver: OTPReceiveListener? = null

        fun initOTPListener(receiver: OTPReceiveListener) {
            otpReceiver = receiver
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        Timber.d("SmsBroadcastReceiver - onReceive() - intent: $intent")

        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            extras?.let {
                val status = extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
                // A missing status or any code other than SUCCESS and TIMEOUT is ignored.
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // A null or blank message body never reaches the listener.
                        var otpMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

                        otpMessage?.let { otpVal ->
                            if (otpVal.isNotBlank()) {
                                Timber.d("SmsBroadcastReceiver - onReceive() - otpMessage received")
                                // For example "<#>482913 is your code\nxyz" gives the first line,
                                // then "482913 is your code" after the marker, then "482913". A
                                // message without "<#>" fails at index 1 and is only logged.
                                otpReceiver?.let { otpListener ->
                                    try {
                                        // The code follows the "<#>" prefix on the first line and ends at the next space
                                        otpMessage = otpVal.split("\n".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()[0]
                                                .split("<#>")[1]
                                                .split(" ")[0]
                                                .trim()
                                        Timber.d("SmsBroadcastReceiver - onReceive() - otpMessage parsed")
                                        // otpMessage is a var, so a safe call is needed even
                                        // though the parse result is non-null here.
                                        otpMessage?.let { readOTP ->
                                            otpListener.onOTPReceived(otp = readOTP)
                                        }
                                    } catch (e: IndexOutOfBoundsException) {
                                        Timber.e("SmsBroadcastReceiver - onReceive() - otpMessage could not be parsed")
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    // The timeout status is forwarded to the listener with no message parsing.
                    CommonStatusCodes.TIMEOUT -> {
                        Timber.e("SmsBroadcastReceiver - onReceive() - TIMEOUT")

                        otpReceiver?.onOTPTimeOut()
                    }
                }
            }
        }
    }
}
