/*
 * Adapts a SaveBillingInfoResponseDto to a SaveBillingInfoStatus by delegating to the
 * toSaveBillingInfoStatus extension, so it can be passed wherever a mapping function is accepted.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.payment.SaveBillingInfoResponseDto
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.account.toSaveBillingInfoStatus

internal object SaveBillingInfoMapper : (SaveBillingInfoResponseDto) -> SaveBillingInfoStatus {
    override fun invoke(it: SaveBillingInfoResponseDto): SaveBillingInfoStatus {
        return it.toSaveBillingInfoStatus()
    }
}
