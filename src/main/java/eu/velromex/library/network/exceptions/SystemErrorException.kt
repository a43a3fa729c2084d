/*
 * Singleton GenericException for a system error; the same instance is reused for every throw.
 */
package eu.velromex.library.network.exceptions

object SystemErrorException: GenericException()
