/*
 * Maps billing data between network DTOs and models in both directions. A fetch response becomes
 * BillingInfo, BillingInfo becomes a save request, and the save response keeps only the billing
 * company id. Individual details copy the same fields each way, while company conversion is done
 * by toCompany and toCompanyDto.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.payment.FetchBillingInfoResponseDto
import eu.velromex.library.network.dto.payment.IndividualBillingInfoDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoResponseDto
import eu.velromex.library.repository.model.payment.toCompany
import eu.velromex.library.repository.model.payment.toCompanyDto

fun IndividualBillingInfoDto.toIndividualBillingInfo() = IndividualBillingInfo(
    city = city,
    country = country,
    county = county,
    email = email,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
)

fun IndividualBillingInfo.toIndividualBillingInfoDto() = IndividualBillingInfoDto(
    city = city,
    country = country,
    county = county,
    email = email,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
)

/**
 * BillingMethod.fromString turns a missing or unknown method into Trip, so billingMethod is always
 * set here. For example, a null field yields Trip.
 */
fun FetchBillingInfoResponseDto.toBillingInfo() = BillingInfo(
    individual = individual?.toIndividualBillingInfo(),
    company = company?.toCompany(),
    billingMethod = BillingMethod.fromString(billingMethod),
)

/**
 * The method is sent as its value string, so Monthly becomes "MONTHLY", and a null method is sent
 * as null.
 */
fun BillingInfo.toSaveBillingInfoDto() = SaveBillingInfoRequestDto(
    individual = individual?.toIndividualBillingInfoDto(),
    company = company?.toCompanyDto(),
    billingMethod = billingMethod?.value,
)

fun SaveBillingInfoResponseDto.toSaveBillingInfoStatus() = SaveBillingInfoStatus(
    billingCompanyId = billingCompanyId
)
