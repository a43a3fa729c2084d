/*
 * Pairs day and night TariffDto values; either may be null, and both can be reassigned.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class TariffsDto(
    var day: TariffDto? = null,
    var night: TariffDto? = null
) : Serializable
