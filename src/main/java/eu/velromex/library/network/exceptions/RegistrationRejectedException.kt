/*
 * Singleton GenericException for a rejected registration, carrying no data of its own.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object RegistrationRejectedException: GenericException()
