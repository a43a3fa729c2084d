/*
 * Singleton GenericException for an invalid URI, holding no fields, so callers match it by type.
 */
package eu.velromex.library.network.exceptions

object InvalidUriException: GenericException()
