/*
 * Singleton GenericException for an invalid state, shared by every place that throws it.
 */
package eu.velromex.library.network.exceptions

object InvalidStateException: GenericException()
