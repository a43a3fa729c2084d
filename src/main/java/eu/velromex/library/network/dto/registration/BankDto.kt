/*
 * A bank name and IBAN pair, Serializable so Java serialization can carry it.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

data class BankDto(val name: String, val iban: String): Serializable
