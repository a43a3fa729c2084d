/*
 * Hands the response text and the request's action to checkForError; no body is parsed and Unit is
 * returned.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.payment.ClearWithdrawMethodDto

internal class ClearWithdrawMethodResponseHandler(private val cwmDto: ClearWithdrawMethodDto) : Function1<String, Unit> {

    override fun invoke(response: String) {
        response.checkForError(action = cwmDto.action)
    }

}
