/*
 * Passes the raw response to checkForError(false); the body is otherwise ignored.
 */
package eu.velromex.library.network.service

internal object RecordReferralHandler: (String) -> Unit {
    override fun invoke(it: String) {
        it.checkForError(false)
    }
}
