/*
 * Serializable holder of nullable integer range values.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

/**
 * Only current is var; default, min, max and step stay fixed once built.
 */
data class OrderDistanceRangeDao(
    var current: Int? = null,
    val default: Int? = null,
    val min: Int? = null,
    val max: Int? = null,
    val step: Int? = null
) : Serializable
