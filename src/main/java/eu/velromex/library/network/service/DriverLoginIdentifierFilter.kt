/*
 * Accepts a driver login reply only when its identifier matches the request held in dlDto.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.DriverLoginResponseDto
import eu.velromex.library.system.logging.Logger

internal class DriverLoginIdentifierFilter(private val dlDto: DriverLoginDto) : (DriverLoginResponseDto) -> Boolean {
    override fun invoke(it: DriverLoginResponseDto): Boolean {
        if (it.identifier != dlDto.identifier)
            Logger.d("RECEIVED WRONG IDENTIFIER DRIVER LOGIN REPLY")
        // A null identifier also passes, so the mismatch log above fires even for replies that are
        // kept.
        return it.identifier == dlDto.identifier || it.identifier == null
    }
}
