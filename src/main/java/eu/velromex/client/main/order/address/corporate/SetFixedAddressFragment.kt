/*
 * Lets the user choose a pickup, a destination and optional stops for a fixed-address voucher,
 * then returns them to the screen that opened it. Tapping either text field opens
 * SearchAddressFragment with a list of allowed address sources, worked out from how the other
 * field was last filled. Each result listener records that source in pickupSetType or
 * destinationSetType and writes the address into the view model. The close icon on a filled field
 * resets both the address and its source to NONE. The multi-stop dialog and the next button both
 * end in onAddressesSet, which navigates up and publishes all addresses under
 * "extra.address.fixed.request".
 */
package eu.velromex.client.main.order.address.corporate

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentSetFixedAddressBinding
import eu.velromex.client.main.menu.payment.PaymentMethodFragment
import eu.velromex.client.main.order.address.multiaddress.SearchMultiAddressFragment
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.utils.UiUtils

class SetFixedAddressFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so setViews and every listener that reads it must only run after
     * the view exists.
     */
    private lateinit var binding: FragmentSetFixedAddressBinding

    private val viewModel: SetFixedAddressViewModel by viewModels()
    private val args: SetFixedAddressFragmentArgs by navArgs()

    /**
     * Records how the destination was chosen. It is read only when the pickup search opens, where
     * it limits the sources offered for the pickup.
     */
    private var destinationSetType = FixedAddressSetType.NONE
    /**
     * Mirror of destinationSetType: records how the pickup was chosen and limits the sources
     * offered for the destination.
     */
    private var pickupSetType = FixedAddressSetType.NONE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSetFixedAddressBinding.inflate(inflater, container, false)
        // The owner lets the data-bound layout observe the view model's values for as long as the
        // view exists, and binding.viewModel is what the layout expressions read.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForWaitingDialog(viewModel)

        setViews()
    }

    private fun setViews() {
        binding.pickupTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(filter: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("[onTextChanged] filterText $filter")
            }

            override fun afterTextChanged(s: Editable) {
                // A blank field shows only the leading pin; a filled field also shows the close
                // icon on the right, which the touch listener below uses as its hit target.
                if (s.isBlank()) {
                    binding.pickupTV.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_start,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.pickupTV.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_start,
                        0,
                        R.drawable.ic_close,
                        0
                    )
                }

                // Validity is checked again after every text change, including when the field is
                // cleared.
                binding.viewModel?.checkHasValidAddresses()
            }
        })

        binding.pickupTV.setOnClickListener {
            showSearchAddressDialog(AddressType.PICKUP)
        }

        // A tap on the trailing close icon clears the address, any other tap opens the search
        binding.pickupTV.setOnTouchListener { v, event ->
            (binding.pickupTV.text.isNotEmpty() && event.action == MotionEvent.ACTION_UP).let {
                if (it) {
                    // A tap counts as hitting the close icon when its x is within
                    // totalPaddingRight of the field's right edge. For example, with right = 1000
                    // and totalPaddingRight = 120, any rawX of 880 or more clears the field.
                    if (event.rawX >= binding.pickupTV.right - binding.pickupTV.totalPaddingRight) {
                        // Resetting the source to NONE means the next destination search offers
                        // all three sources again.
                        viewModel.pickupAddress.value = Address.emptyAddress(AddressType.PICKUP)
                        pickupSetType = FixedAddressSetType.NONE
                    } else {
                        v.performClick()
                    }

                    // Returning true consumes the event, so the click fires only through the
                    // performClick above. Returning false for an empty field or any non-UP event
                    // leaves default handling in place, so the click listener still opens the
                    // search.
                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }
        }

        binding.pickupTV.requestFocus()
        // The keyboard is shown 500 ms after the pickup field takes focus, rather than right away.
        Handler(Looper.getMainLooper()).postDelayed({
            UiUtils.showKbd(context, binding.pickupTV)
        }, 500)

        binding.destinationTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(filter: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("[onTextChanged] filterText $filter")
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isBlank()) {
                    binding.destinationTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_stop,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.destinationTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_stop,
                        0,
                        R.drawable.ic_close,
                        0
                    )
                }

                binding.viewModel?.checkHasValidAddresses()
            }
        })
        binding.destinationTv.setOnClickListener {
            showSearchAddressDialog(AddressType.DESTINATION)
        }

        binding.destinationTv.setOnTouchListener { v, event ->
            (binding.destinationTv.text.isNotEmpty() && event.action == MotionEvent.ACTION_UP).let {
                if (it) {
                    if (event.rawX >= binding.destinationTv.right - binding.destinationTv.totalPaddingRight) {
                        viewModel.destinationAddress.value = Address.emptyAddress()
                        // As with the pickup, this reopens all three sources for the next pickup
                        // search.
                        destinationSetType = FixedAddressSetType.NONE
                    } else {
                        v.performClick()
                    }

                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }
        }

        binding.btnAddStops.setOnClickListener {
            ClickHelper.executeClickHandler("addStops") {
                showSearchMultiAddressDialog()
            }
        }

        binding.nextBtn.setOnClickListener {
            ClickHelper.executeClickHandler("addressSet") {
                onAddressesSet()
            }
        }
    }

    /**
     * Requires pickup, destination and stops in the view model to be non-null; the !! calls throw
     * otherwise. Navigation up happens first, and the result bundle is posted afterwards.
     */
    fun onAddressesSet() {
        val navController = findNavControllerSafely()
        navController?.navigateUp()

        // The order is pickup, then destination, then the stops in view-model order. For example,
        // P, D, S1, S2 rather than P, S1, S2, D.
        val addresses = mutableListOf(
            viewModel.pickupAddress.value!!,
            viewModel.destinationAddress.value!!
        ).apply {
            addAll(viewModel.stopsAddresses.value!!)
        }

        setFragmentResult(
            "extra.address.fixed.request",
            bundleOf(
                "extra.address.fixed" to PaymentMethodFragment.VoucherAddress(
                    addresses
                )
            )
        )
    }

    private fun showSearchAddressDialog(type: AddressType) {

        val dialog = SearchAddressFragment()
        dialog.selectionType = type
        // The request key picks the branch of the result listener below, so these two strings must
        // match the keys checked there.
        dialog.requestKey =
            if (type == AddressType.PICKUP) "extra.address.pickup.request" else "extra.address.destination.request"

        // The sources allowed for one field depend on the other field's source: NONE allows all
        // three, MAP allows MAP and LOCATION, LOCATION allows MAP and DESTINATION, and DESTINATION
        // allows only LOCATION. For example, if the destination came from a tariff destination,
        // the pickup must be the voucher location. Any type other than pickup or destination gets
        // an empty list.
        val permittedList = when (type) {
            AddressType.PICKUP -> {
                when (destinationSetType) {
                    FixedAddressSetType.NONE -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.LOCATION,
                            FixedAddressSetType.DESTINATION
                        )
                    }

                    FixedAddressSetType.MAP -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.LOCATION
                        )
                    }

                    FixedAddressSetType.LOCATION -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.DESTINATION
                        )
                    }

                    FixedAddressSetType.DESTINATION -> {
                        listOf(FixedAddressSetType.LOCATION)
                    }
                }
            }

            AddressType.DESTINATION -> {
                when (pickupSetType) {
                    FixedAddressSetType.NONE -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.LOCATION,
                            FixedAddressSetType.DESTINATION
                        )
                    }

                    FixedAddressSetType.MAP -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.LOCATION
                        )
                    }

                    FixedAddressSetType.LOCATION -> {
                        listOf(
                            FixedAddressSetType.MAP,
                            FixedAddressSetType.DESTINATION
                        )
                    }

                    FixedAddressSetType.DESTINATION -> {
                        listOf(FixedAddressSetType.LOCATION)
                    }
                }
            }

            else -> emptyList()
        }

        dialog.fixedAddressPermittedList = permittedList
        dialog.voucherDestinations = args.voucherDestinations

        // A listener is registered on every open; registering again under the same key replaces
        // the earlier listener in the fragment manager.
        setFragmentResultListener(dialog.requestKey) { key, bundle ->
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("extra.address", Address::class.java)
            } else {
                bundle.getSerializable("extra.address") as? Address
            }

            address?.let {

                when (key) {
                    "extra.address.pickup.request" -> {

                        // The source is classified as LOCATION when the address equals the voucher
                        // location, otherwise DESTINATION when it carries a destinationTariffId,
                        // otherwise MAP.
                        pickupSetType = if (it == args.voucherDestinations.location) {
                            FixedAddressSetType.LOCATION
                        } else {
                            if (it.destinationTariffId != null) FixedAddressSetType.DESTINATION else FixedAddressSetType.MAP
                        }

                        // apply changes the received object's addressType in place before storing
                        // it, so the stored address is always tagged PICKUP.
                        viewModel.pickupAddress.value = it.apply {
                            addressType = AddressType.PICKUP
                        }
                    }

                    "extra.address.destination.request" -> {

                        destinationSetType = if (it == args.voucherDestinations.location) {
                            FixedAddressSetType.LOCATION
                        } else {
                            // Same classification as for the pickup; the stored object is then
                            // tagged DESTINATION.
                            if (it.destinationTariffId != null) FixedAddressSetType.DESTINATION else FixedAddressSetType.MAP
                        }

                        viewModel.destinationAddress.value = it.apply {
                            addressType = AddressType.DESTINATION
                        }
                    }
                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }

    /**
     * The dialog starts from an empty pickup, no stops and an empty destination, not from the
     * current view-model values. The voucher location, when present, is the only voucher
     * destination offered.
     */
    fun showSearchMultiAddressDialog() {
        val dialog = SearchMultiAddressFragment()
        dialog.pickupAddress = Address.emptyAddress(AddressType.PICKUP)
        dialog.stopsAddresses = arrayListOf()
        dialog.destinationAddress = Address.emptyAddress(AddressType.DESTINATION)
        dialog.requestKey = "extra.address.request"
        args.voucherDestinations.location?.let {
            dialog.voucherDestinationAddresses = mutableListOf(it)
        }

        setFragmentResultListener(dialog.requestKey) { key, bundle ->
            val addresses = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The list's element type is not checked here; the addresses are only treated as
                // Address when they are read below.
                bundle.getSerializable("extra.addresses", ArrayList::class.java) as ArrayList<Address>?
            } else {
                bundle.getSerializable("extra.addresses") as? ArrayList<Address>
            }

            addresses?.let {

                when (key) {
                    "extra.address.request" -> {

                        // find gives the first address tagged PICKUP, or null if none is tagged
                        // that way.
                        viewModel.pickupAddress.value =
                            it.find { address -> address.addressType == AddressType.PICKUP }
                        // Only STOP1 to STOP3 are kept, sorted by their AddressType order. For
                        // example, STOP2 then STOP1 become STOP1 then STOP2.
                        viewModel.stopsAddresses.value =
                            it.filter { address -> address.addressType in listOf(AddressType.STOP1, AddressType.STOP2, AddressType.STOP3) }
                                .sortedBy { address ->
                                    address.addressType
                                }
                        viewModel.destinationAddress.value =
                            it.find { address -> address.addressType == AddressType.DESTINATION }

                        // This route finishes at once without setting pickupSetType or
                        // destinationSetType, because the fragment is closed straight after.
                        onAddressesSet()
                    }
                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }


}
