/*
 * Holds a required count, an OilCardDto list and a topupMinVal string.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class FetchOilCardsResponseDto(
    val count: Int,
    val cards: List<OilCardDto>,
    val topupMinVal: String
) : BaseDto()
