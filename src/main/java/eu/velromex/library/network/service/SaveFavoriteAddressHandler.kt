/*
 * Passes the raw response to checkForError(true) and returns nothing else.
 */
package eu.velromex.library.network.service

internal object SaveFavoriteAddressHandler: (String) -> Unit {
    override fun invoke(it: String) {
        it.checkForError(true)
    }
}
