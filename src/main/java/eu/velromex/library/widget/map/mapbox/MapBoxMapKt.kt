/*
 * Converts between Mapbox Points and Android Locations, and renders a Drawable into a bitmap.
 */
package eu.velromex.library.widget.map.mapbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location

import com.mapbox.geojson.Point

fun Point.toLocation(): Location {
    val location = Location("point")
    location.latitude = this.latitude()
    location.longitude = this.longitude()
    location.altitude = this.altitude()
    return location
}

/**
 * Altitude is not carried over, because the Point gets only longitude and latitude.
 */
fun Location.toPoint(): Point {
    return Point.fromLngLat(
            this.longitude,
            this.latitude,
    )
}

val Drawable?.bitmap: Bitmap?
    get() {
        if (this == null) return null
        // Needs a positive intrinsic width and height, since Bitmap.createBitmap rejects zero or
        // negative sizes.
        val bitmap =
                Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        return bitmap
    }
