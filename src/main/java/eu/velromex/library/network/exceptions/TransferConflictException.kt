/*
 * Singleton GenericException for a transfer conflict, built with its parent's default constructor.
 */
package eu.velromex.library.network.exceptions

object TransferConflictException: GenericException()
