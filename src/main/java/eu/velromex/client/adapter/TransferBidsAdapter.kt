/*
 * Turns transfer bids from GenericDataAdapter's items into rows through data binding. Each row
 * sets the bid variable, wires the card and the accept button to the two callbacks, and fills in
 * the vehicle options.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.databinding.TransferBidListItemBinding
import eu.velromex.client.utils.addVehicleOptions
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel

/**
 * Rows of the driver bids on a transfer: a tap on the row opens the bid's details, the accept
 * button starts accepting that bid.
 */
class TransferBidsAdapter(
    private val onBidClick: (ClientTransferBidModel) -> Unit,
    private val onBidAcceptClick: (ClientTransferBidModel) -> Unit,
) : GenericDataAdapter<ClientTransferBidModel, TransferBidsAdapter.BidViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidViewHolder {
        return BidViewHolder(TransferBidListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BidViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BidViewHolder(val binding: TransferBidListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bid: ClientTransferBidModel) {
            binding.bid = bid
            binding.cardView.setOnClickListener { onBidClick(bid) }
            binding.acceptBtn.setOnClickListener { onBidAcceptClick(bid) }
            // A bid without a vehicle clears the options, so a recycled row doesn't keep the
            // previous bid's icons.
            bid.driver.vehicle?.let { binding.carOptions.addVehicleOptions(it) } ?: binding.carOptions.clearAllOptions()
            // Applies the bid at once rather than on the next frame, so the row is measured with
            // its final content.
            binding.executePendingBindings()
        }
    }
}
