/*
 * Wraps a possibly null GenericException in a RuntimeException, so catch blocks for
 * GenericException do not catch it.
 */
package eu.velromex.library.network.exceptions

data class ProDriverException(val exception: GenericException?): RuntimeException()
