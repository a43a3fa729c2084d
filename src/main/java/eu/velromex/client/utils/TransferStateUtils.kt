/*
 * Extension predicates on a nullable TransferStatus decide which actions a transfer allows and
 * which list tab it belongs to. Each predicate is a membership test on a fixed list of statuses,
 * so a null status makes every predicate return false. A status in CREATED can be canceled without
 * penalties and can receive bids, while CONFIRMED allows a call to the driver.
 */
package eu.velromex.client.utils

import eu.velromex.client.main.transfer.list.TransferTab
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.network.dto.transfer.TransferStatus.CANCELED
import eu.velromex.library.network.dto.transfer.TransferStatus.COMPLETED
import eu.velromex.library.network.dto.transfer.TransferStatus.CONFIRMED
import eu.velromex.library.network.dto.transfer.TransferStatus.CREATED
import eu.velromex.library.network.dto.transfer.TransferStatus.IN_PROGRESS
import eu.velromex.library.network.dto.transfer.TransferStatus.TIMEOUT

fun TransferStatus?.canBeCanceled(): Boolean {
    return listOf(CREATED, CONFIRMED).contains(this)
}

fun TransferStatus?.canShowCancellationPolicy(): Boolean {
    return listOf(CONFIRMED, IN_PROGRESS).contains(this)
}

fun TransferStatus?.canBeCanceledWithoutPenalties(): Boolean {
    return listOf(CREATED).contains(this)
}

fun TransferStatus?.canReceiveBids(): Boolean {
    return listOf(CREATED).contains(this)
}

fun TransferStatus?.canCallDriver(): Boolean {
    return listOf(CONFIRMED).contains(this)
}

fun TransferStatus?.isHistory(): Boolean {
    return listOf(CANCELED, TIMEOUT, COMPLETED).contains(this)
}

/**
 * Terminal statuses map to History, the same three that isHistory checks. Null and any status not
 * listed fall back to Active.
 */
fun TransferStatus?.getCorespondentTransferTab(): TransferTab {
    return when (this) {
        CREATED, CONFIRMED, IN_PROGRESS -> TransferTab.Active
        COMPLETED, CANCELED, TIMEOUT -> TransferTab.History
        else -> TransferTab.Active
    }
}
