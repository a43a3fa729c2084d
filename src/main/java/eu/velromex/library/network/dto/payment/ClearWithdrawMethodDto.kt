/*
 * Request body that sends a user id, tagged for BaseDto as clearWithdrawMethod.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class ClearWithdrawMethodDto(
    val userId: Long
) : BaseDto("clearWithdrawMethod")
