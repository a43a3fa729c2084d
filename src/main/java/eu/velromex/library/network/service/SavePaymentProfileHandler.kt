/*
 * Runs checkForError with its default arguments; nothing is parsed or returned.
 */
package eu.velromex.library.network.service

internal object SavePaymentProfileHandler: (String) -> Unit {
    override fun invoke(it: String) {
        it.checkForError()
    }
}
