package eu.velromex.library.repository.model.navigation.geojson

/**
 * A GeoJSON point (longitude, latitude), as the served mapbox-sdk-geojson library defines it.
 */
typealias Point = com.mapbox.geojson.Point
