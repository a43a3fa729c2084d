/*
 * Provides a PIN entry widget whose data-bound layout shows a number pad and a row of dots. Taps
 * reach numPadListener, which appends a digit to the pinCode LiveData or removes the last one, and
 * gives a short vibration each time. Callers register through listenForPinCode to receive the code
 * once it is four characters long, then report the outcome through pinCodeValid. On a false result
 * the dot row shakes and the code is cleared when the shake ends. setLifecycleOwner supplies the
 * owner the bound layout needs in order to follow pinCode.
 */
package eu.velromex.library.widget.pincode

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import eu.velromex.library.R
import eu.velromex.library.databinding.PinCodeViewBinding
import eu.velromex.library.utils.EncryptSharedPreferences

class PinCodeEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: PinCodeViewBinding

    private val pinCode: MutableLiveData<String> = MutableLiveData()
    private val sharedPreferences: SharedPreferences =
        EncryptSharedPreferences.getInstance(context).sharedPreferences
    private val securedPinCode: MutableLiveData<String> = MutableLiveData()

    /**
     * Handed to the layout through data binding, so the pad's buttons call these two methods.
     */
    private val numPadListener: NumPadListener =
        object : NumPadListener {
            override fun onNumberClicked(number: Char) {
                // A null current value counts as empty, so the first tap yields a one-character
                // string.
                pinCode.postValue((pinCode.value ?: "") + number)
                vibrateClick(context)
            }

            override fun onEraseClicked() {
                val old = pinCode.value ?: ""
                // dropLast on an empty string returns an empty string, so erasing with nothing
                // entered keeps the code empty.
                pinCode.postValue(old.dropLast(1))
                vibrateClick(context)
            }
        }

    init {
        binding = PinCodeViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.pinCode = pinCode
        binding.numPadListener = numPadListener
    }

    fun setTitle(text: String) {
        binding.titleTextView.text = text
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Data binding updates layout expressions that read LiveData only when a lifecycle owner
        // is set.
        binding.lifecycleOwner = lifecycleOwner
    }

    // The listener is only called once a full four-digit PIN has been entered
    fun listenForPinCode(listener: (String) -> Unit) {
        // The check runs on every change, so going from "12345" back to "1234" by erasing also
        // fires the listener. Each call adds another observer.
        pinCode.observeForever { pass ->
            if (pass.length == 4) {
                listener.invoke(pass)
            }
        }
    }

    /**
     * Clearing waits for onAnimationEnd so the entered dots stay visible while the row shakes; a
     * true result changes nothing here.
     */
    fun pinCodeValid(valid: Boolean) {
        if (!valid) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    pinCode.postValue("")
                }
            })
            binding.layoutDots.startAnimation(shake)
        }
    }

    private fun setSecuredPinCode(passCode:String) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(PIN_CODE_KEY, passCode)
        editor.apply()
        securedPinCode.postValue(
            sharedPreferences.getString(PIN_CODE_KEY, "") ?: ""
        )
    }

    private fun vibrateClick(context: Context) {
        val vibrator =
            context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    10,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(30)
        }
    }

    companion object {
        private const val PIN_CODE_KEY = "pin_code_key"
    }
}
