/*
 * Turns a company payment-methods DTO into the CompanyPaymentMethods model by delegating to
 * toCompanyPaymentMethods.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto
import eu.velromex.library.repository.model.payment.CompanyPaymentMethods
import eu.velromex.library.repository.model.payment.toCompanyPaymentMethods

internal object FetchPaymentMethodsMapper : (@JvmSuppressWildcards CompanyPaymentMethodsDto) -> @JvmSuppressWildcards CompanyPaymentMethods {
    override fun invoke(dto: CompanyPaymentMethodsDto): CompanyPaymentMethods = dto.toCompanyPaymentMethods()
}
