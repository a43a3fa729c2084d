/*
 * Holds optional time and distance tariffs, both null until set.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class TariffModel(
    var timeTariff: Double? = null,
    var distTariff: Double? = null
) : Serializable
