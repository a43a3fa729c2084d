package eu.velromex.library.repository.model.navigation.v5.models

/**
 * A directions API answer, read with DirectionsResponse.fromJson, as the served
 * mapbox-sdk-directions-models library defines it.
 */
typealias DirectionsResponse = com.mapbox.api.directions.v5.models.DirectionsResponse
