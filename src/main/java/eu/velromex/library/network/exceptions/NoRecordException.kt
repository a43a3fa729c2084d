/*
 * Singleton GenericException for a missing record, with no extra payload beyond its parent.
 */
package eu.velromex.library.network.exceptions

object NoRecordException: GenericException()
