/*
 * Runs a full-screen dialog where the user picks one address by typing, from a list of
 * suggestions, saved addresses or fixed addresses, or by picking a point on a map. Public vars
 * configure the dialog and are read when the view is built, so the caller sets them before showing
 * it. Text input drives place predictions through GooglePlacesHelper, while the view model
 * supplies the last known location, recent addresses and favorite addresses. Every selection path
 * ends in onAddressSelected or the fixed-address adapter, which posts a fragment result under
 * requestKey and then dismisses.
 */
package eu.velromex.client.main.order.address.singleaddress

import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import eu.velromex.client.R
import eu.velromex.client.adapter.SuggestionAddressAdapter
import eu.velromex.client.adapter.SuggestionFavoriteAdapter
import eu.velromex.client.adapter.VoucherFixedAddressAdapter
import eu.velromex.client.adapter.toAddress
import eu.velromex.client.databinding.FragmentSearchAddressBinding
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressDialogFragment
import eu.velromex.client.main.order.address.PickMapAddressFragment
import eu.velromex.client.main.order.address.corporate.FixedAddressSetType
import eu.velromex.client.utils.GooglePlacesHelper
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.payment.VoucherDestinations
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import eu.velromex.client.utils.UiUtils as AppUiUtils

class SearchAddressFragment : BaseFullScreenDialogFragment(true) {

    lateinit var binding: FragmentSearchAddressBinding

    /**
     * When set, the text before its first comma is prefilled into the search field, so "Main St 5,
     * City" becomes "Main St 5".
     */
    var extraAddress: Address? = null
    /**
     * Filled asynchronously from onCreate and stays null until a location arrives. Predictions and
     * the map picker then get no location.
     */
    private var origin: Location? = null

    var customTitle: String? = null
    var customIcon: Drawable? = null
    /**
     * In this flow the favorites list is never shown, and a selection may first go through the
     * save-name dialog.
     */
    var isFavoriteAddressFlow = false
    var showFavAddressNameDialog = false
    var voucherDestinations: VoucherDestinations? = null
    var selectionType = AddressType.PICKUP
    /**
     * Decides which voucher addresses the fixed list holds and whether typing and the map option
     * stay available.
     */
    var fixedAddressPermittedList = listOf<FixedAddressSetType>()

    private val viewModel: SearchAddressViewModel by viewModels()
    /**
     * Kept apart from compositeDisposable so each keystroke can cancel only the pending prediction
     * request.
     */
    private val searchCompositeDisposable = CompositeDisposable()

    private val suggestionAddressAdapter: SuggestionAddressAdapter by lazy {
        SuggestionAddressAdapter {
            AppUiUtils.vibrateClick(requireActivity().applicationContext)

            hideKeyboard(binding.addressEditText) {}

            // The suggestion row holds only a place id, so the full place is fetched before the
            // selection is passed on.
            GooglePlacesHelper.fetchPlace(requireContext(), it.placeId!!) { place ->
                onAddressSelected(place.toAddress())
            }
        }
    }

    private val favoriteAddressAdapter: SuggestionFavoriteAdapter by lazy {
        SuggestionFavoriteAdapter {
            AppUiUtils.vibrateClick(requireActivity().applicationContext)

            hideKeyboard(binding.addressEditText) {}

            onAddressSelected(it.address)
        }
    }

    private val lastAddressAdapter: SuggestionFavoriteAdapter by lazy {
        SuggestionFavoriteAdapter {
            AppUiUtils.vibrateClick(requireActivity().applicationContext)

            hideKeyboard(binding.addressEditText) {}

            onAddressSelected(it.address)
        }
    }

    private val voucherDestinationsAdapter: VoucherFixedAddressAdapter by lazy {
        VoucherFixedAddressAdapter {
            AppUiUtils.vibrateClick(requireActivity().applicationContext)

            // Posts the result directly instead of going through onAddressSelected, so the
            // favorite flow and the keyboard-hiding delay do not apply here.
            setFragmentResult(
                requestKey, bundleOf("extra.address" to it)
            )

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here, before the view exists, so that origin is more likely set by the time the
        // user types or opens the map.
        viewModel.getLastKnownLocation(requireContext()) { origin = it }
    }

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentSearchAddressBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again;
        // dispose in onDestroy then rejects any further additions.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    // endregion

    // region setup
    private fun setViews() {
        with(binding) {
            toolbar.apply {
                setNavigationOnClickListener { onAddressSelected(null) }
                title = getScreenTitle()
            }
            addressEditText.setCompoundDrawablesWithIntrinsicBounds(getIcon(), null, null, null)

            selectOnMapTv.setOnClickListener {
                PickMapAddressFragment(
                    origin,
                    selectionType,
                    customTitle,
                ) {
                    Timber.d("Selected address: $it")
                    onAddressSelected(it)
                }
                    .show(parentFragmentManager, "PickMapAddressFragment")
            }

            // The keyboard opens 500 ms after focus is requested.
            addressEditText.requestFocus()

            Handler(Looper.getMainLooper()).postDelayed({
                UiUtils.showKbd(context, addressEditText)
            }, 500)


            // Runs in every case. With an empty permitted list it adds nothing and does not touch
            // voucherDestinations.
            setFixedAddressesAdapter()

            if (voucherDestinations != null) {
                // With voucher destinations, the recent and favorite lists are hidden and never
                // loaded.
                showRecentAddresses(false)
            } else {
                if (!isFavoriteAddressFlow) setFavAddressesAdapter()

                // The subscription is made before the list is requested, so the result already has
                // a listener.
                listenForRecentAddresses()
                viewModel.getRecentAddressesList()
                showRecentAddresses(true)
                voucherDestinationsAddressRV.isGone = true
            }
            // Registered before extraAddress is written below, so the prefill itself fires
            // onTextChanged and starts a prediction search.
            setTextChangeListeners()

            setAddressSuggestionsAdapter()

            extraAddress?.let {
                addressEditText.apply {
                    // Setting the cursor to length() puts it after the prefilled street name,
                    // ready for a number.
                    setText(it.address.split(",")[0])
                    setSelection(length())
                }

                if (!isFavoriteAddressFlow) {
                    AppUiUtils.showToast(
                        getString(R.string.please_insert_street_number),
                        requireContext()
                    )
                }
            }
        }
    }

    // endregion

    // region address search

    private fun getScreenTitle() =
        customTitle ?: if (selectionType == AddressType.PICKUP) getString(R.string.hint_pickup)
        else getString(R.string.hint_destination)

    private fun getIcon() =
        customIcon
            ?: ContextCompat.getDrawable(
                requireContext(),
                if (selectionType == AddressType.PICKUP) R.drawable.ic_location_start else R.drawable.ic_location_stop
            )

    /**
     * The subject carries a flag. Only true rebuilds the recent list, and the list is shown only
     * when no typed suggestions are present, so a late result does not cover them.
     */
    private fun listenForRecentAddresses() {
        compositeDisposable.add(viewModel.recentAddressesSubject.subscribe({
            if (it) {
                setRecentAddressesAdapter()
                if (suggestionAddressAdapter.itemCount == 0) showRecentAddresses(true)
            }
        }, { it.printStackTrace() }))
    }

    private fun setTextChangeListeners() {
        with(binding) {
            addressEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Timber.d("[onTextChanged] filterText $s")

                    // The map option is offered only while the field is empty.
                    selectOnMapTv.isVisible = addressEditText.text?.isEmpty() == true
                    voucherDestinationsAdapter.filterItems(s.toString())
                    getAutoComplete(s.toString())
                    // For destinations, recents are hidden while typing and shown again once the
                    // field is cleared. For pickup, typing never changes their visibility.
                    if (selectionType == AddressType.DESTINATION) showRecentAddresses(false)
                    if (s.isEmpty()) {
                        suggestionAddressAdapter.clearItems()
                        if (selectionType == AddressType.DESTINATION) showRecentAddresses(true)
                    }
                }
            })
        }
    }

    private fun getAutoComplete(constraint: String) {
        // Null when no location is known, so predictions are then requested without a location.
        val location = origin?.let { LatLng(it.latitude, it.longitude) }

        // Cancels the previous request. With the 500 ms delaySubscription this gives a debounce:
        // typing "abc" quickly starts only the request for "abc".
        searchCompositeDisposable.clear()
        searchCompositeDisposable.add(
            GooglePlacesHelper.getPredictions(requireContext(), constraint, location)
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    // Results that arrive after the field was emptied are dropped, so a cleared
                    // field keeps an empty list.
                    if (!binding.addressEditText.text.isNullOrEmpty()) suggestionAddressAdapter.addItems(it)
                }, {
                    // On error the list is given no items instead of keeping the error.
                    suggestionAddressAdapter.addItems(listOf())
                })
        )
    }

    /**
     * Each section is shown only when asked for and its adapter holds items. Favorites also stay
     * hidden in the favorite flow.
     */
    private fun showRecentAddresses(show: Boolean) {
        with(binding) {
            lastAddressRV.isVisible = show && lastAddressAdapter.itemCount > 0
            lastAddressListTitle.isVisible = show && lastAddressAdapter.itemCount > 0
            favoritesRV.isVisible =
                !isFavoriteAddressFlow && show && favoriteAddressAdapter.itemCount > 0
            favAddressesTitleTv.isVisible =
                !isFavoriteAddressFlow && show && favoriteAddressAdapter.itemCount > 0
        }
    }

    private fun setAddressSuggestionsAdapter() {
        with(binding.suggestionsRV) {
            adapter = suggestionAddressAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setRecentAddressesAdapter(): Boolean {
        val addresses = viewModel.recentAddresses

        // An empty recent list leaves the RecyclerView without an adapter, and showRecentAddresses
        // then keeps it hidden because the item count is zero.
        if (addresses.isNotEmpty()) {
            with(binding.lastAddressRV) {
                adapter = lastAddressAdapter.also {
                    it.addItems(addresses)

                }
                layoutManager = LinearLayoutManager(context)
            }
        }

        return addresses.isNotEmpty()
    }

    private fun setFavAddressesAdapter() {
        // Results come back through a callback. An empty or null response leaves the favorites
        // list unset and hidden.
        viewModel.getFavoriteAddress { favoriteAddressResponse ->
            if (!favoriteAddressResponse.isNullOrEmpty()) {
                with(binding.favoritesRV) {
                    adapter = favoriteAddressAdapter.also {
                        // home first, then work, then the rest
                        it.addItems(favoriteAddressResponse.sortedWith(compareBy(
                            { it.alias != "~`home`~" },
                            { it.alias != "~`work`~" })
                        ))
                    }

                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }

    private fun setFixedAddressesAdapter() {
        with(binding.voucherDestinationsAddressRV) {
            adapter = voucherDestinationsAdapter.also {
                // The location comes first, then the destinations. With both types permitted and
                // two destinations, the list holds three items.
                val addresses = arrayListOf<Address>().apply {
                    // Requires voucherDestinations and its location to be non-null whenever
                    // LOCATION is permitted, and its destinations likewise for DESTINATION.
                    if (fixedAddressPermittedList.contains(FixedAddressSetType.LOCATION)) add(
                        voucherDestinations!!.location!!
                    )
                    if (fixedAddressPermittedList.contains(FixedAddressSetType.DESTINATION)) {
                        addAll(voucherDestinations!!.destinations!!)
                    }
                }
                it.setItems(addresses)

                // When fixed addresses exist and MAP is not permitted, the search field and the
                // map option are removed, so only the fixed list can be used.
                if (addresses.isNotEmpty() && !fixedAddressPermittedList.contains(FixedAddressSetType.MAP)) {
                    binding.selectOnMapTv.isGone = true
                    binding.textInputLayout.isGone = true
                }
            }

            layoutManager = LinearLayoutManager(context)
        }
    }

    // endregion

    // region navigation

    fun onAddressSelected(address: Address?) {
        try {
            if (address != null) {
                if (isFavoriteAddressFlow) {
                    if (showFavAddressNameDialog) {
                        // The result and the dismissal wait for the save dialog. A false callback
                        // leaves this dialog open.
                        SaveFavoriteAddressDialogFragment {
                            if (it) {
                                setFragmentResult(
                                    requestKey, bundleOf()
                                )
                                hideKeyboardAndDismiss()
                            }
                        }.apply { this.address = address }.show(
                            parentFragmentManager, "SaveFavoriteAddressFragment"
                        )
                    } else {
                        setFragmentResult(
                            requestKey, bundleOf("extra.address" to address)
                        )

                        hideKeyboardAndDismiss()
                    }
                } else {
                    setFragmentResult(
                        requestKey, bundleOf("extra.address" to address)
                    )
                    hideKeyboardAndDismiss()
                }
            } else {
                setFragmentResult(
                    requestKey, bundleOf()
                )
                hideKeyboardAndDismiss()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun hideKeyboardAndDismiss() {
        // When hideKbd returns true, dismissal is left to its callback, which waits another 200 ms
        // after the keyboard closes. Otherwise the dialog is dismissed at once.
        if (!UiUtils.hideKbd(requireContext(), binding.addressEditText, {
                Handler(Looper.getMainLooper()).postDelayed({
                    dismiss()
                }, 200)
            })) {
            dismiss()
        }
    }
    // endregion
}
