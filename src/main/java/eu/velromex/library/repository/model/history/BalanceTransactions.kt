/*
 * Maps a TransactionDto to a BalanceTransaction, taking date from ts and inverting complete, so
 * complete false means pending approval.
 */
package eu.velromex.library.repository.model.history

import eu.velromex.library.network.dto.history.TransactionDto

fun TransactionDto.toBalanceTransaction() = BalanceTransaction(
    id = id,
    date = ts,
    amount = amount,
    credit = credit,
    debt = debt,
    description = description,
    method = method,
    refId = refId,
    isPendingApproval = !complete,
    type = BalanceTransactionsType.from(description),
)
