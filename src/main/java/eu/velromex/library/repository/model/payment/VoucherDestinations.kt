/*
 * Holds a voucher's optional origin address and optional list of destination addresses, as a
 * Serializable value.
 */
package eu.velromex.library.repository.model.payment

import eu.velromex.library.repository.model.order.Address

import java.io.Serializable

data class VoucherDestinations(
    val location: Address?,
    val destinations: List<Address>?
): Serializable
