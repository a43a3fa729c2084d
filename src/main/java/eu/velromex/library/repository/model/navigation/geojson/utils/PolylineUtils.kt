package eu.velromex.library.repository.model.navigation.geojson.utils

/**
 * Encoded-polyline decoding and encoding of the served mapbox-sdk-geojson library;
 * decode(encoded, 6) reads a route geometry in polyline6.
 */
typealias PolylineUtils = com.mapbox.geojson.utils.PolylineUtils
