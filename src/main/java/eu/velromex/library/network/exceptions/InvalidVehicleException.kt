/*
 * Singleton GenericException for an invalid vehicle; as an object it compares equal only to
 * itself.
 */
package eu.velromex.library.network.exceptions

object InvalidVehicleException: GenericException()
