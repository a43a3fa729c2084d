/*
 * Holds optional day and night tariffs, both null by default.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class TariffsModel(
    var day: TariffModel? = null,
    var night: TariffModel? = null
) : Serializable
