package eu.velromex.client.widget

/**
 * Receives the country code and the national part of a phone number the system autofilled into
 * an [AutofillEditText].
 */
interface OnAutofillCallback {
    fun onAutofill(code: String, phone: String)
}
