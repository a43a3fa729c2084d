/*
 * GmsMap builds a new wrapper on every read of Map.projection, around the SDK projection of that
 * moment.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.graphics.Point

/**
 * Converts between map coordinates and screen pixels of the current camera.
 */
interface Projection {
    fun toScreenLocation(latLng: LatLng): Point

    fun fromScreenLocation(point: Point): LatLng
}
