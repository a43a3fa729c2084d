/*
 * Defines the two transfer list tabs, each pairing a pager position with a title string read from
 * resources when the object is first initialized.
 */
package eu.velromex.client.main.transfer.list

import eu.velromex.client.ClientApplication
import eu.velromex.client.R

sealed class TransferTab(val position: Int, val tabTitle: String) {
    data object Active: TransferTab(0, ClientApplication.resourceProvider.getString(R.string.transfer_list_active))
    data object History: TransferTab(1, ClientApplication.resourceProvider.getString(R.string.transfer_list_history))

    companion object {
        fun getAllTabs() = listOf(Active, History)
        /**
         * Returns null for a position no tab matches.
         */
        fun getByPosition(position: Int) = getAllTabs().find { it.position == position }
    }
}
