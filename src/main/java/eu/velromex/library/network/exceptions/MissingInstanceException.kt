/*
 * Data-class GenericException carrying a reason string that defaults to empty; two instances are
 * equal when their reasons match.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class MissingInstanceException(val reason: String = ""): GenericException()
