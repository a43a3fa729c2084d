/*
 * A serializable pair of whole-number distance and duration values.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class DistanceAndDuration(
    val distance: Int,
    val duration: Int,
) : Serializable
