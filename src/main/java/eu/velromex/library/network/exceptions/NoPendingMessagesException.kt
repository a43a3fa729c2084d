/*
 * Singleton GenericException reporting that no pending messages exist, carrying no data of its
 * own.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object NoPendingMessagesException: GenericException()
