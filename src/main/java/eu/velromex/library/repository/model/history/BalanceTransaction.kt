/*
 * Models one balance history entry. When credit, debt, method or refId are omitted, they default
 * to null.
 */
package eu.velromex.library.repository.model.history

data class BalanceTransaction(
    val id: Int,
    val date: Long,
    val amount: Double,
    val credit: String? = null,
    val debt: String? = null,
    val description: String,
    val method: String? = null,
    val refId: Int? = null,
    val isPendingApproval: Boolean,
    val type: BalanceTransactionsType,
)
