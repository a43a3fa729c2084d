/*
 * Singleton GenericException for a missing permission; the same instance is reused on every throw.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object MissingPermissionException: GenericException()
