/*
 * Singleton GenericException for a wrong password, with no data attached to it.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object WrongPasswordException: GenericException()
