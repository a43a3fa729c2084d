/*
 * Kiosk login request under action "kioskLogin"; os defaults to "Android" while flavor and
 * appVersion stay settable afterwards.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class KioskLoginDto(
    var flavor: String? = null,
    var appVersion: Int? = null,
    val userId: Long? = null,
    var os: String = "Android"
) : BaseDto(action = "kioskLogin")
