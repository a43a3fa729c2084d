/*
 * Request body for driver login parameters, sent under action "fetchDriverLoginParams"; every
 * field defaults to null, and userId stays mutable after construction.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchDriverLoginParamsDto(
    val phone: String? = null,
    val email: String? = null,
    val pwd: String? = null,
    var userId: Long? = null,
    val externalId: Long? = null
) : BaseDto(action = "fetchDriverLoginParams")
