/*
 * Works out an oil card's status from its DTO.
 */
package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.OilCardDto

enum class OilCardStatus {
    Active,
    PendingApproval,
    Rejected,
    NotEnrolled;

    companion object {
        /**
         * The active flag wins. An inactive card with a non-blank reason is Rejected, otherwise it
         * is PendingApproval. This method never returns NotEnrolled.
         */
        internal fun fromObject(oilCard: OilCardDto): OilCardStatus {
            return if (oilCard.active) {
                Active
            } else if (!oilCard.reason.isNullOrBlank()) {
                Rejected
            } else {
                PendingApproval
            }
        }
    }
}
