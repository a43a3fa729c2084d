/*
 * Pairs two nullable, mutable Double rates in one serializable object.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class TariffDao(
    var timeTariff: Double? = null,
    var distTariff: Double? = null
) : Serializable
