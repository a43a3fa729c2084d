package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.autofill.AutofillValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText class which attaches additional usability features.
 */
class AutofillEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
	
	private var autofillCallback: OnAutofillCallback? = null
	
	fun setAutofillCallback(callback: OnAutofillCallback) {
		autofillCallback = callback
	}
	
	/**
	 * Only text values are rewritten before they reach the standard autofill; other kinds pass
	 * through unchanged.
	 */
	override fun autofill(value: AutofillValue) {
		if (value.isText) {
			val textValue = value.textValue
			super.autofill(AutofillValue.forText(sanitizeAutofillValue(textValue)))
		} else super.autofill(value)
	}
	
	/**
	 * A phone-like value that contains "+" and is longer than 10 characters is split into its last
	 * 9 characters and everything before them. Both parts go to the callback and only the
	 * 9-character suffix is filled. Example: "+4912345678901" gives prefix "+4912" and suffix
	 * "345678901". Other values come back as they are, and the suffix is still used when no
	 * callback is set.
	 */
	private fun sanitizeAutofillValue(value: CharSequence): CharSequence {
		var sanitizedValue = value
		if (Patterns.PHONE.matcher(value).matches() && value.contains("+")) {
			if (value.length > 10) {
				val suffix = value.subSequence(value.length - 9, value.length).toString()
				val prefix = value.subSequence(0, value.length - 9).toString()
				
				autofillCallback?.onAutofill(prefix, suffix)
				sanitizedValue = suffix
			}
		}
		return sanitizedValue
	}
}
