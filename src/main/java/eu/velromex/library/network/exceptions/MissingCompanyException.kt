/*
 * Singleton GenericException for a missing company; callers can match it by identity or type.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object MissingCompanyException: GenericException()
