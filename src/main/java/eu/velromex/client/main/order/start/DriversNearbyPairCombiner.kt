/*
 * Pairs a DriversNearby value with a boolean, in argument order.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.repository.model.order.DriversNearby

internal val DriversNearbyPairCombiner = { a: DriversNearby, b: Boolean -> Pair(a, b) }
