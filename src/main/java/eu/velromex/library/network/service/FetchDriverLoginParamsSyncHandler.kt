/*
 * Takes an already parsed FetchDriverLoginParamsResponseDto, passes its ts to
 * ServerTime.syncWithServerTime and returns that same instance without calling checkForError.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.login.FetchDriverLoginParamsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchDriverLoginParamsSyncHandler : Function1<FetchDriverLoginParamsResponseDto, FetchDriverLoginParamsResponseDto> {
    override fun invoke(it: FetchDriverLoginParamsResponseDto): FetchDriverLoginParamsResponseDto =
        it.also {
            ServerTime.syncWithServerTime(it.ts)
        }

}
