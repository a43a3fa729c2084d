/*
 * Holds timeTariff and distTariff as mutable nullable Doubles, null when the constructor omits
 * them.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class TariffDto(
    var timeTariff: Double? = null,
    var distTariff : Double? = null
) : Serializable
