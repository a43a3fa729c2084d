/*
 * Singleton GenericException for unknown errors, carrying no detail of its own.
 */
package eu.velromex.library.network.exceptions

object UnknownException: GenericException()
