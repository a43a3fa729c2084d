package eu.velromex.library.repository.repos

import android.location.Location

/**
 * Check if provider is not 'empty'
 */
val SendLocationUpdatesNotEmptyProvider: (Location) -> Boolean = { location -> location.provider != "empty" }
