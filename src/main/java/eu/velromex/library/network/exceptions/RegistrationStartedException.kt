/*
 * Singleton GenericException for a registration that has started, holding no fields of its own.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object RegistrationStartedException: GenericException()
