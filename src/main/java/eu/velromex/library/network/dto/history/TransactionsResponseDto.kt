/*
 * Wraps a list of transactions and, unlike the requests, passes BaseDto no argument.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class TransactionsResponseDto(
    val transactions: List<TransactionDto>
): BaseDto()
