package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto

/**
 * An unknown or null method falls back to Cash, while null card and company lists stay null rather
 * than becoming empty.
 */
fun CompanyPaymentMethodsDto.toCompanyPaymentMethods() : CompanyPaymentMethods {
    return CompanyPaymentMethods(
        method = CompanyPaymentType.fromString(method) ?: CompanyPaymentType.Cash,
        cards = card?.map { it.toCard() },
        company = company?.toCompany(),
        isBankTransferRequestPending = isBankTransferRequestPending,
        isCardPayoutRequestPending = isCardPayoutRequestPending,
        infoMessage = infoMessage,
        isBankPayoutEnabled = isBankPayoutEnabled,
        isCardPayoutEnabled = isCardPayoutEnabled,
        isClearWithdrawMethodEnabled = isClearWithdrawMethodEnabled
    )
}
