/*
 * Declares one shared GenericException instance for an invalid id, with no fields of its own.
 */
package eu.velromex.library.network.exceptions

object InvalidIdException: GenericException()
