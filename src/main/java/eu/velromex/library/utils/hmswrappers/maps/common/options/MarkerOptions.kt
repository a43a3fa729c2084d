/*
 * All fields are read-only from outside and change only through the chained setters; GmsMap reads
 * them when it builds the SDK options.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.options

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * What a new marker looks like; the map turns it into its SDK's options when the marker is added.
 */
class MarkerOptions {
    var position: LatLng? = null
        private set
    /**
     * The defaults anchor the icon at its bottom centre: u 0.5 is half the width and v 1 is the
     * bottom edge.
     */
    var anchorU = 0.5f
        private set
    var anchorV = 1f
        private set
    /**
     * GmsMap uses only the GMS variant; an icon of the other service is skipped.
     */
    var icon: BitmapDescriptor? = null
        private set
    var snippet: String? = null
        private set
    var title: String? = null
        private set
    var rotation = 0f
        private set

    fun position(position: LatLng) = apply { this.position = position }

    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }

    fun snippet(snippet: String?) = apply { this.snippet = snippet }

    fun title(title: String?) = apply { this.title = title }

    fun rotation(rotation: Float) = apply { this.rotation = rotation }

    companion object {
        fun create() = MarkerOptions()
    }
}
