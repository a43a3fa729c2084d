/*
 * Maps the flat info record into the nested company record; JvmName sets the Java class name for
 * this file's top-level functions.
 */
@file:JvmName("CompanyDtoKt")

package eu.velromex.library.network.dto.registration

/**
 * Null bank fields become empty strings, a null cityId becomes 0, and validated is always false.
 */
fun CompanyInfoDto.toCompanyDto(): CompanyDto {
    return CompanyDto(
        id = id,
        name = name,
        utr = utr,
        crn = crn,
        email = email,
        phone = phone,
        bank = BankDto(bankName ?: "", bankIban ?: ""),
        validated = false,
        vatEnabled = vatEnabled,
        address = CompanyAddressDto(
            street = streetAndNumber,
            city = city,
            cityId = cityId ?: 0,
            state = county,
            comment = addressDetails,
            postalCode = postalCode,
        )
    )
}
