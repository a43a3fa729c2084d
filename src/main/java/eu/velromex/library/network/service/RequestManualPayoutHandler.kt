/*
 * Only runs checkForError on the response; nothing is parsed or returned.
 */
package eu.velromex.library.network.service

internal object RequestManualPayoutHandler : (String) -> Unit {
    override fun invoke(response: String) {
        response.checkForError()
    }
}
