package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * DTO request topping up the driver's oil card balance.
 */
data class TopUpOilCardRequestDto(
    val userId: Long,
    val cardId: Int,
    val amount: Float
) : BaseDto("cardOilTopUp")
