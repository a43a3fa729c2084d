/*
 * Only checks the response, calling checkForError with no arguments rather than the true the other
 * delete parsers pass.
 */
package eu.velromex.library.network.service

internal object DeletePaymentMethodParser : (String) -> Unit {
    override fun invoke(responseData: String) {
        responseData.checkForError()
    }
}
