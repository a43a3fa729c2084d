/*
 * Serializable company record with contact, bank and nested address; email, bank, validated and
 * vatEnabled have no defaults, so callers must pass them.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

data class CompanyDto(
    val id: Long? = null,
    val name: String? = null,
    val utr: String? = null,
    val crn: String? = null,
    val phone: String? = null,
    val email: String?,
    val bank: BankDto?,
    val validated: Boolean?,
    val vatEnabled: Boolean?,
    val address: CompanyAddressDto? = null,
) : Serializable
