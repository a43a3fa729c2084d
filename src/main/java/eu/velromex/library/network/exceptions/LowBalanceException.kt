/*
 * Singleton GenericException signalling a low balance, kept as a separate type from
 * NegativeBalanceException.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object LowBalanceException: GenericException()
