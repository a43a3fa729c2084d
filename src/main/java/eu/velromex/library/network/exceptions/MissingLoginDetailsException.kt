/*
 * Singleton GenericException for missing login details, carrying no attached data of its own.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object MissingLoginDetailsException: GenericException()
