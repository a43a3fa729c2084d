/*
 * Request for transfers of a given type for a user, passing fetchTransfers to BaseDto.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverFetchTransfersRequestDto(
    val type: String,
    val startIdx: Int? = null,
    val stopIdx: Int? = null,
    val filters: Map<String, List<Any>>? = null,
    val userId: Long
) : BaseDto("fetchTransfers")
