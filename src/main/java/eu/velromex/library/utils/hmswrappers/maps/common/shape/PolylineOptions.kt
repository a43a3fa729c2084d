/*
 * GmsMap's toGms copies every field into the SDK options, converting the points, caps and pattern
 * items. The fields are public vars, so callers may set them directly or through the chained
 * setters.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.shape

import android.graphics.Color

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.PatternItem

/**
 * What a new line looks like; the map turns it into its SDK's options when the line is added.
 * Each setter returns the options, so calls chain.
 */
class PolylineOptions {
    /**
     * As a val it is always the same list object; add and addAll append in order, duplicates
     * included.
     */
    val points = mutableListOf<LatLng>()
    var color = Color.BLACK
    var width = 10f
    var startCap = Cap.BUTT
    var endCap = Cap.BUTT
    var clickable = false
    var jointType = 0
    var visible = true
    /**
     * Null stays null for the SDK, which then draws a solid line.
     */
    var pattern: List<PatternItem>? = null
    var geodesic = false
    /**
     * Has no chained setter, so it is set through the property.
     */
    var zIndex = 0f

    enum class Cap { BUTT, ROUND, SQUARE }

    fun add(point: LatLng) = apply { points.add(point) }

    fun addAll(points: List<LatLng>) = apply { this.points.addAll(points) }

    fun color(color: Int) = apply { this.color = color }

    /**
     * Takes pixels as an Int or a Float.
     */
    fun width(width: Number) = apply { this.width = width.toFloat() }

    fun startCap(cap: Cap) = apply { startCap = cap }

    fun endCap(cap: Cap) = apply { endCap = cap }

    fun clickable(clickable: Boolean) = apply { this.clickable = clickable }

    fun jointType(jointType: Int) = apply { this.jointType = jointType }

    fun visible(visible: Boolean) = apply { this.visible = visible }

    fun pattern(pattern: List<PatternItem>?) = apply { this.pattern = pattern }

    fun geodesic(geodesic: Boolean) = apply { this.geodesic = geodesic }
}
