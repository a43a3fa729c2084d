/*
 * Requests one type of list of a user's transfers, paged by startIdx and stopIdx, with optional
 * time bounds.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

/**
 * userId is var, so it can be set after construction.
 */
data class ClientFetchTransfersRequestDto(
    var userId: Long,
    val beginTs: Int? = null,
    val endTs: Int? = null,
    val startIdx: Int,
    val stopIdx: Int,
    val type: ClientTransfersListType,
    val filters: Map<String, List<Any>>? = null
) : BaseDto("fetchTransfers")
