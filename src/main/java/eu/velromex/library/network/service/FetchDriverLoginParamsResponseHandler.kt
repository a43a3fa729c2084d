/*
 * This string-based counterpart of FetchDriverLoginParamsSyncHandler runs checkForError first,
 * then has Gson build a FetchDriverLoginParamsResponseDto whose ts is passed to
 * ServerTime.syncWithServerTime before it is returned.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.login.FetchDriverLoginParamsDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchDriverLoginParamsResponseHandler(private val fdlpDto: FetchDriverLoginParamsDto) : Function1<String, FetchDriverLoginParamsResponseDto> {
    override fun invoke(response: String): FetchDriverLoginParamsResponseDto {
        response.checkForError(true, fdlpDto.action)
        return Gson().fromJson(response, FetchDriverLoginParamsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
