/*
 * Singleton GenericException for a missing subscription, kept as a separate type from
 * NoSubscriptionFlexiException.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object NoSubscriptionException: GenericException()
