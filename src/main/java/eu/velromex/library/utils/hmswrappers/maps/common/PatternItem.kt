/*
 * The Int constructor lets callers write Dash(20), which is stored as 20.0f.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * One element of a line's stroke pattern; lengths in pixels.
 */
sealed class PatternItem {
    data class Dash(val length: Float) : PatternItem() {
        constructor(length: Int) : this(length.toFloat())
    }
}
