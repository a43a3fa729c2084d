/*
 * Billing details made of an individual or company record plus a billing method, all defaulting to
 * null.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.payment.Company

data class BillingInfo(
    val individual: IndividualBillingInfo? = null,
    val company: Company? = null,
    val billingMethod: BillingMethod? = null,
)
