/*
 * Singleton GenericException for an invalid voucher, holding no extra state of its own.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
object VoucherNotValidException: GenericException()
