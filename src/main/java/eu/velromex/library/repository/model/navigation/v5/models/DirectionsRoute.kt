package eu.velromex.library.repository.model.navigation.v5.models

/**
 * One route of a DirectionsResponse: geometry(), distance(), duration().
 */
typealias DirectionsRoute = com.mapbox.api.directions.v5.models.DirectionsRoute
