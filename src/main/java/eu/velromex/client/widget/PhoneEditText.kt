/*
 * Combines a country picker and a number field into one phone input whose value is the full
 * international number. The picker is tied to the edit text at construction, so text edits and
 * country changes both report the combined number through one value listener. Validity changes
 * come from the picker through a separate listener. Each listener slot holds one listener, and
 * setting it again replaces the old one. The companion's data-binding adapters expose the number
 * and its validity as two-way attributes by installing these listeners and forwarding each change
 * to the binding framework, which then reads the current values back.
 */
package eu.velromex.client.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.hbb20.CountryCodePicker
import eu.velromex.client.R

class PhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val phoneInput: AutofillEditText
    val countryCodePicker: CountryCodePicker
    private var validityChangedListener: OnValidityChangedListener? = null
    private var valueChangedListener: OnValueChangedListener? = null

    init {
        View.inflate(context, R.layout.phone_edit_text, this)
        countryCodePicker = findViewById(R.id.countryCodePicker)
        phoneInput = findViewById(R.id.phoneEditText)
        // Registering the edit text lets the picker read and validate its digits against the
        // selected country; it must follow both lookups, and the listeners below depend on it for
        // fullNumberWithPlus and validity callbacks.
        countryCodePicker.registerCarrierNumberEditText(phoneInput)

        phoneInput.setAutofillCallback(object : OnAutofillCallback {
            override fun onAutofill(code: String, phone: String) {
                // The autofilled code starts with '+'; swap it for '0' so it parses as a number
                countryCodePicker.setCountryForPhoneCode(code.replace("+", "0").toInt())
            }

        })

        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires after every edit, including edits caused by setValue, and reports the picker's
            // combined number rather than the raw text.
            override fun afterTextChanged(s: Editable?) {
                if (valueChangedListener != null) {
                    valueChangedListener!!.onValueChanged(
                        countryCodePicker.fullNumberWithPlus,
                    )
                }
            }

        })

        // A country change alters the full number without touching the text, so it has to report
        // on its own.
        countryCodePicker.setOnCountryChangeListener {
            if (valueChangedListener != null) {
                valueChangedListener!!.onValueChanged(
                    countryCodePicker.fullNumberWithPlus,
                )
            }
        }

        countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber: Boolean ->
            if (validityChangedListener != null) {
                validityChangedListener!!.onValidityChanged(isValidNumber)
            }
        }
        countryCodePicker.setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
            override fun onCcpDialogOpen(dialog: Dialog?) {
                // The library builds the dialog, so its title view is looked up once the dialog
                // opens and its text is replaced with this app's string.
                val title = dialog!!.findViewById<View>(R.id.textView_title) as TextView
                title.text = context.getText(R.string.select_country_code_title)
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {}

            override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {

            }
        })

    }

    fun setOnValueChangeListener(listener: OnValueChangedListener) {
        valueChangedListener = listener
    }

    fun setOnValidityChangeListener(listener: OnValidityChangedListener) {
        validityChangedListener = listener
    }

    /**
     * Reads from the picker rather than the edit text, so the value carries the selected country's
     * code with a leading '+'; an empty field is no number at all, not the bare country code.
     */
    fun getValue(): String {
        return if (phoneInput.text.isNullOrBlank()) "" else countryCodePicker.fullNumberWithPlus
    }

    /**
     * The comparison breaks a loop. Writing fullNumber changes the text, which fires
     * afterTextChanged and then the binding listener, and binding may then call setValue again
     * with the string it just read. Because that string equals getValue, the second call writes
     * nothing.
     */
    fun setValue(phoneNumber: String) {
        if (getValue() != phoneNumber) {
            countryCodePicker.fullNumber = phoneNumber
        }
    }

    fun isPhoneValid(): Boolean {
        return countryCodePicker.isValidFullNumber
    }
    interface OnValueChangedListener {
        fun onValueChanged(value: String)
    }

    interface OnValidityChangedListener {
        fun onValidityChanged(value: Boolean)
    }

    companion object {
        /**
         * Binding calls this after the validity listener signals a change, and the result comes
         * straight from the picker's current check.
         */
        @InverseBindingAdapter(attribute = "isPhoneValid")
        @JvmStatic
        fun getIsPhoneValid(phoneEditText: PhoneEditText): Boolean {
            return phoneEditText.isPhoneValid()
        }

        @BindingAdapter("isPhoneValid")
        @JvmStatic
        fun setPhoneValidValue(phoneEditText: PhoneEditText, value: Boolean) {
            return
        }
        @BindingAdapter("phoneNumber")
        @JvmStatic
        fun setSelectedValue(phoneEditText: PhoneEditText, value: String) {
            phoneEditText.setValue(value)
        }

        /**
         * Paired with the phoneNumberAttrChanged adapter below; an empty field reads back as an
         * empty string through getValue.
         */
        @InverseBindingAdapter(attribute = "phoneNumber")
        @JvmStatic
        fun getSelectedValue(phoneEditText: PhoneEditText): String {
            return phoneEditText.getValue()

        }

        /**
         * Installing this replaces any validity listener set through setOnValidityChangeListener,
         * since the view holds only one. The boolean passed in is ignored because binding re-reads
         * it through getIsPhoneValid.
         */
        @BindingAdapter("app:isPhoneValidAttrChanged")
        @JvmStatic
         fun setValidityListener(phoneEditText: PhoneEditText, attrChange: InverseBindingListener) {
            phoneEditText.setOnValidityChangeListener(object : OnValidityChangedListener {
                override fun onValidityChanged(value: Boolean) {
                    attrChange.onChange()
                }

            })
        }

        /**
         * Values follow the same rule: this overrides an earlier value listener, and the passed
         * string is dropped in favour of getSelectedValue.
         */
        @BindingAdapter("app:phoneNumberAttrChanged")
        @JvmStatic
         fun setValueListener(phoneEditText: PhoneEditText, attrChange: InverseBindingListener) {
            phoneEditText.setOnValueChangeListener(object : OnValueChangedListener {
                override fun onValueChanged(value: String) {
                    attrChange.onChange()
                }

            })
        }
    }
}
