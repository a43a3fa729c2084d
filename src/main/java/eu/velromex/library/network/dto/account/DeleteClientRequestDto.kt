/*
 * Account-deletion request under action "deleteClient". os defaults to "Android", and smsCode is a
 * mutable field that is null by default.
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class DeleteClientRequestDto(
    val os: String = "Android",
    val userId: Long,
    val flavor: String,
    var smsCode: Int? = null,
    val reason: String? = null,
    val eng: Boolean? = null
) : BaseDto(
    action = "deleteClient"
)
