/*
 * Singleton GenericException raised for invalid tariffs, carrying no extra data of its own.
 */
package eu.velromex.library.network.exceptions

object InvalidTariffsException: GenericException()
