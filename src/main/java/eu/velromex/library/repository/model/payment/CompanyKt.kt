/*
 * Helpers that test whether a company record is usable and map it to and from its DTO, folding
 * bank name and IBAN into a nested bank object.
 */
@file:JvmName("CompanyKt")

package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.registration.BankDto
import eu.velromex.library.network.dto.registration.CompanyDto

/**
 * Treats a company as empty when it is null or when any of name, utr or crn is null or blank;
 * other fields are not checked.
 */
fun Company?.isNullOrEmpty(): Boolean {
    if (this == null)
        return true
    return name.isNullOrBlank() || utr.isNullOrBlank() || crn.isNullOrBlank()
}

/**
 * A missing bank or address on the DTO yields null fields on the model.
 */
fun CompanyDto.toCompany(): Company {
    return Company(
        id = id,
        name = name,
        utr = utr,
        crn = crn,
        phone = phone,
        email = email,
        bankName = bank?.name,
        iban = bank?.iban,
        validated = validated,
        vatEnabled = vatEnabled,
        address = address?.toCompanyAddress()
    )
}

fun Company.toCompanyDto(): CompanyDto {
    return CompanyDto(
        id = id,
        name = name,
        utr = utr,
        crn = crn,
        phone = phone,
        email = email,
        bank = if (bankName != null && iban != null) {
            BankDto(name = bankName, iban = iban)
        } else {
            null
        },
        validated = validated,
        vatEnabled = vatEnabled,
        address = address?.toCompanyAddressDto()
    )
}
