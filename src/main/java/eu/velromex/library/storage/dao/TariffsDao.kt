/*
 * Holds two replaceable TariffDao slots; serializing works because TariffDao is also Serializable.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class TariffsDao(
    var day: TariffDao? = null,
    var night: TariffDao? = null
) : Serializable
