package eu.velromex.library.network.service

/**
 * Actual method result is not important as long as no error occurs
 */
internal object BlockClientReply : (String) -> Unit {
    override fun invoke(it: String) {
        // Only the error check runs, so any reply without an error is accepted and its content
        // discarded.
        it.checkForError()
    }
}
