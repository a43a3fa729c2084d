/*
 * Carries an optional user id and passes "fetchOilCards" to the BaseDto constructor.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class FetchOilCardsRequestDto(
    val userId: Long? = null
) : BaseDto("fetchOilCards")
