/*
 * Singleton GenericException for an invalid signature; every throw reuses the same object
 * instance.
 */
package eu.velromex.library.network.exceptions

object InvalidSignatureException: GenericException()
