/*
 * Passes the raw response and the stored request's action to checkForError, and returns nothing
 * else.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.history.BlockClientDto

internal class BlockClientResponseHandler(private val cbDto: BlockClientDto) : Function1<String, Unit> {

    override fun invoke(response: String) {
        response.checkForError(action = cbDto.action)
    }

}
