/*
 * Adapts a billing info response DTO to the BillingInfo model by calling toBillingInfo. The object
 * serves as a reusable, stateless mapping function.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.payment.FetchBillingInfoResponseDto
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.toBillingInfo

internal object BillingInfoMapper : (FetchBillingInfoResponseDto) -> BillingInfo {
    override fun invoke(dto: FetchBillingInfoResponseDto): BillingInfo {
        return dto.toBillingInfo()
    }
}
