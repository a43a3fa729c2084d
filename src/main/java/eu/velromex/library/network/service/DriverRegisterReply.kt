/*
 * Parses a driver registration reply into a DriverStatus, syncing server time first and turning
 * status 1 into DriverExistingException.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.registration.DriverRegisterResponseDto
import eu.velromex.library.network.exceptions.DriverExistingException
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.utils.ServerTime

internal object DriverRegisterReply : (String) -> DriverStatus? {
    override fun invoke(it: String): DriverStatus? {
        val dto = Gson()
            .fromJson(it, DriverRegisterResponseDto::class.java)
            .also { dto -> ServerTime.syncWithServerTime(dto.ts) }

        // This is tested before any error check, so status 1 ends in this exception even when the
        // reply also carries an error.
        if (dto?.status == 1) throw DriverExistingException

        // An unknown status is only reported further if the reply carries an error
        return DriverStatus.from(dto?.status, dto?.error)
            .also { status -> if (status == null) it.checkForError() }
    }
}
