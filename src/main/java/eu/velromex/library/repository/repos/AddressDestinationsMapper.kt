/*
 * Turns a VoucherDestinationsDto into the VoucherDestinations model through the
 * toVoucherDestinations extension. The object is internal, so it can be passed as a mapping
 * function only within this module.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.payment.VoucherDestinationsDto
import eu.velromex.library.repository.model.payment.VoucherDestinations
import eu.velromex.library.repository.model.payment.toVoucherDestinations

internal object AddressDestinationsMapper : (VoucherDestinationsDto) -> VoucherDestinations {
    override fun invoke(it: VoucherDestinationsDto): VoucherDestinations {
        return it.toVoucherDestinations()
    }
}
