/*
 * Singleton GenericException for a wrong reply, shared as one instance across all throw sites.
 */
package eu.velromex.library.network.exceptions

object WrongReplyException: GenericException()
