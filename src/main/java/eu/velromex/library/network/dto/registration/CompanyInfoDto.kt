/*
 * Flat company details with address and bank fields inline, nested later by toCompanyDto; only id
 * has a default, so every other field must be given.
 */
package eu.velromex.library.network.dto.registration

data class CompanyInfoDto(
    val id: Long? = null,
    val name: String,
    val utr: String,
    val crn: String,
    val phone: String?,
    val email: String?,
    val streetAndNumber: String,
    val city: String,
    val cityId: Int?,
    val county: String,
    val addressDetails: String,
    val postalCode: String,
    val vatEnabled: Boolean,
    val bankName: String?,
    val bankIban: String?,
)
