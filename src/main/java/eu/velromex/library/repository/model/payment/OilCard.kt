/*
 * Serializable oil card model, holding its derived status and the minimum top-up amount.
 */
package eu.velromex.library.repository.model.payment

import java.io.Serializable

data class OilCard(
    val id: Int,
    val issuer: String,
    val active: Boolean,
    val reason: String?,
    val status: OilCardStatus,
    val topUpMinVal: Float
): Serializable {
}
