/*
 * Singleton GenericException for a negative balance, kept as a separate type from
 * LowBalanceException.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object NegativeBalanceException: GenericException()
