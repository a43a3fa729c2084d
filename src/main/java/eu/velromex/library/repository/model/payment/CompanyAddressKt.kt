/*
 * Extension functions that format a company address for display and convert it to and from its
 * registration DTO, matching fields by position.
 */
@file:JvmName("CompanyAddressKt")

package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.registration.CompanyAddressDto

/**
 * Joins street and city, omitting the street part when it is empty: "Main St" and "Town" give
 * "Main St, Town", while an empty street gives just "Town".
 */
fun CompanyAddress.shortString(): String {
    return "${if (street.isNotEmpty()) "$street, " else ""}$city"
}

fun CompanyAddressDto.toCompanyAddress(): CompanyAddress {
    // The DTO's comment property fills the model's details field.
    return CompanyAddress(street, city, cityId, state, comment, postalCode)
}

fun CompanyAddress.toCompanyAddressDto(): CompanyAddressDto {
    // The model's details value goes in the fifth position of the DTO constructor.
    return CompanyAddressDto(street, city, cityId, state, details, postalCode)
}
