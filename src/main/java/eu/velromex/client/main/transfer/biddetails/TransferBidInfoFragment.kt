package eu.velromex.client.main.transfer.biddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide

import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.TransferBidInfoFragmentBinding
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.details.TransferDetailsFragment
import eu.velromex.client.main.transfer.details.TransferDetailsViewModel
import eu.velromex.client.main.transfer.getParentFragmentOfType
import eu.velromex.client.main.transfer.transferViewModels
import eu.velromex.client.utils.addVehicleOptions

/**
 * The selected bid: driver, car photos, car options, cost, and call / chat with the driver. It sits
 * in the bid details sheet and in the winner section of the transfer details, and shares their
 * TransferDetailsViewModel.
 */
class TransferBidInfoFragment : BaseFragment() {

    private val transferViewModel: TransferViewModel by transferViewModels()
    private val detailsViewModel: TransferDetailsViewModel by viewModels({ getParentFragmentOfType<TransferDetailsFragment>()!! })

    private lateinit var binding: TransferBidInfoFragmentBinding

    private val photosAdapter = TransferBidPhotosAdapter(
        itemClickListener = { url, _ -> showZoomedPhoto(url) },
        loadImageMethod = { url, imageView -> Glide.with(imageView).load(url).into(imageView) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransferBidInfoFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.currentBid = transferViewModel.liveSelectedBid
        binding.transferDetailsViewModel = detailsViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imagesViewPager.adapter = photosAdapter
        binding.indicator.attachToPager(binding.imagesViewPager)
        binding.zoomOverlay.setOnClickListener { it.isVisible = false }

        transferViewModel.liveSelectedBid.observe(viewLifecycleOwner) { bid ->
            val vehicle = bid?.driver?.vehicle
            photosAdapter.computeDiffsAndSync(vehicle?.photos.orEmpty(), { a, b -> a == b }, { a, b -> a == b })
            binding.imagesViewPager.isVisible = !vehicle?.photos.isNullOrEmpty()
            binding.indicator.isVisible = binding.imagesViewPager.isVisible
            vehicle?.let { binding.transferOptionsList.addVehicleOptions(it) } ?: binding.transferOptionsList.clearAllOptions()
        }
    }

    private fun showZoomedPhoto(url: String) {
        Glide.with(this).load(url).into(binding.zoomOverlay)
        binding.zoomOverlay.isVisible = true
    }
}
