/*
 * Parses a registration reply and maps its status and error to a DriverStatus, syncing ServerTime
 * from ts before any status check.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverRegisterRequestDto
import eu.velromex.library.network.dto.registration.DriverRegisterResponseDto
import eu.velromex.library.network.exceptions.DriverExistingException
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.utils.ServerTime

internal class DriverRegisterResponseHandler(private val drrdto: DriverRegisterRequestDto) : Function1<String, DriverStatus?> {
    override fun invoke(response: String): DriverStatus? {
        val driverStatusDto = Gson().fromJson(response, DriverRegisterResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
        // Status 1 is thrown as DriverExistingException before mapping, so DriverStatus.from never
        // receives that value.
        if (driverStatusDto?.status == 1) {
            throw DriverExistingException
        }

        val driverStatus = DriverStatus.from(driverStatusDto?.status, driverStatusDto?.error)

        // The raw text goes to checkForError only when no DriverStatus could be derived, and a
        // null result can still be returned after that call.
        if (driverStatus == null) {
            response.checkForError(action = drrdto.action)
        }
        return driverStatus
    }

}
