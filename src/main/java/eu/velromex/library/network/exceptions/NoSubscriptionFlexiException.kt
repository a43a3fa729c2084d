/*
 * Singleton GenericException for a missing Flexi subscription, shared as one instance across all
 * throws.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object NoSubscriptionFlexiException: GenericException()
