/*
 * Requests a user's transactions; index bounds default to 0 and 10, and filters to null.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class TransactionsRequestDto(
    val userId: Long,
    val startIdx: Int? = 0,
    val stopIdx: Int? = 10,
    val filters: Map<String, List<Any>>? = null
): BaseDto("fetchTransactions")
