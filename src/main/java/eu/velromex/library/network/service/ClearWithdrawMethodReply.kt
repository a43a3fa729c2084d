package eu.velromex.library.network.service

/**
 * We are interested only in origin information that operation was
 * successful
 */
internal object ClearWithdrawMethodReply : (String) -> Unit {
    override fun invoke(it: String) {
        // Only the error check runs, so any reply without an error is accepted and its content
        // discarded.
        it.checkForError()
    }
}
