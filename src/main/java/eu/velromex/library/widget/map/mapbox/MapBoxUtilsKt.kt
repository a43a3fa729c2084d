/*
 * Converts a Mapbox Point to a Google Maps LatLng, swapping to latitude-first order.
 */
package eu.velromex.library.widget.map.mapbox

import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point

fun Point.toLatLng(): LatLng {
    return LatLng(latitude(), longitude())
}
