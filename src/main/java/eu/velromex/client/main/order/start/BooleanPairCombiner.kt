/*
 * Combines two booleans into one Pair, keeping argument order.
 */
package eu.velromex.client.main.order.start

internal val BooleanPairCombiner = { a: Boolean, b: Boolean -> Pair(a, b) }
