/*
 * Groups five optional integers (current, default, min, max, step) into one Java-serializable
 * value.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class OrderDistanceRangeDto(
    val current: Int? = null,
    val default: Int? = null,
    val min: Int? = null,
    val max: Int? = null,
    val step: Int? = null
) : Serializable
