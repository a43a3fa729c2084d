/*
 * Singleton GenericException for an invalid version, with no payload beyond what GenericException
 * holds.
 */
package eu.velromex.library.network.exceptions

object InvalidVersionException: GenericException()
