/*
 * Returns nothing: the response text only goes through checkForError, with true as its argument.
 */
package eu.velromex.library.network.service

internal object DeleteFavoriteAddressParser: (String) -> Unit {
    override fun invoke(responseData: String) {
        responseData.checkForError(true)
    }
}
