/*
 * Holds one required OrderDetailsDto, imported from the login package, in a BaseDto subclass.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.login.OrderDetailsDto

data class FetchResumeOrderDetailsResponseDto(
    val orderDetails: OrderDetailsDto
) : BaseDto()
