/*
 * Lets the user edit an ordered trip of pickup, stop and destination addresses in a full-screen
 * dialog, then returns the filled rows to the caller as a fragment result. The rows live in a
 * reorderable list whose adapter reports focus changes, typed text and drag starts back to this
 * fragment. Typed text triggers delayed place predictions, and choosing a prediction, favourite,
 * recent address or map point sends the address to `onAddressSelected`. The focus callback keeps
 * `currentAddressInputFocus` and `currentSelectionType` current, and both the map picker and the
 * recent-search saving read them. The address fields must be set before the view is created,
 * because `setViews` reads them once.
 */
package eu.velromex.client.main.order.address.multiaddress

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import eu.velromex.client.R
import eu.velromex.client.adapter.MultiAddressAdapter
import eu.velromex.client.adapter.SuggestionAddressAdapter
import eu.velromex.client.adapter.SuggestionFavoriteAdapter
import eu.velromex.client.adapter.toAddress
import eu.velromex.client.main.order.address.PickMapAddressFragment
import eu.velromex.client.databinding.FragmentSearchMultiAddressBinding
import eu.velromex.client.utils.GooglePlacesHelper
import eu.velromex.client.utils.empty
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.widget.VerticalSpaceItemDecoration
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment
import eu.velromex.library.widget.monthpicker.ResolutionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SearchMultiAddressFragment : BaseFullScreenDialogFragment(true) {

    lateinit var binding: FragmentSearchMultiAddressBinding

    /**
     * Index of the focused row in the address adapter, written by the focus callback. It starts at
     * 0, the pickup row, and "select on map" reads that row's coordinates.
     */
    var currentAddressInputFocus: Int = 0

    /**
     * Device location, filled in asynchronously from `onCreate`. It stays null until the callback
     * runs, and meanwhile predictions get no location bias.
     */
    private var origin: Location? = null

    /**
     * These are read only when `setViews` builds the initial rows, so changing them after the view
     * exists does not reach the adapter.
     */
    var pickupAddress: Address = Address.emptyAddress(AddressType.PICKUP)
    var destinationAddress: Address = Address.emptyAddress(AddressType.DESTINATION)
    var stopsAddresses: MutableList<Address> = mutableListOf()
    var voucherDestinationAddresses: MutableList<Address> = mutableListOf()
    /**
     * Type of the focused row. It is passed to the map picker, and only the DESTINATION type makes
     * a selected address be saved as a recent search.
     */
    var currentSelectionType: AddressType = AddressType.PICKUP

    private val viewModel: SearchMultiAddressViewModel by viewModels()

    /**
     * Kept apart from the inherited disposable so that each new query can drop the previous
     * prediction request without cancelling other subscriptions.
     */
    private val searchCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy because the adapter's drag callback refers to it. It is first created when `setViews`
     * attaches it to the list.
     */
    internal val itemTouchHelper: ItemTouchHelper by lazy { createItemTouchHelper() }
    private val addressAdapter: MultiAddressAdapter by lazy {
        MultiAddressAdapter(
            // focus moved to another address input
            { position, type ->
                currentAddressInputFocus = position
                currentSelectionType = type
            },
            // text typed into the focused address input
            { (_, query) ->
                if (query.isEmpty()) {
                    suggestionAddressAdapter.addItems(listOf())
                    showRecentAddresses(true)
                } else {
                    showRecentAddresses(false)
                    getAutoComplete(query)
                }
            },
            { viewHolder -> itemTouchHelper.startDrag(viewHolder) },
            { showRecentAddresses(true) }
        )
    }

    internal val suggestionAddressAdapter: SuggestionAddressAdapter by lazy {
        // The click needs a non-null `placeId`. Place details are fetched first and then turned
        // into an `Address`.
        SuggestionAddressAdapter {
            GooglePlacesHelper.fetchPlace(requireContext(), it.placeId!!) { place ->
                onAddressSelected(place.toAddress())
            }
        }
    }

    /**
     * Favourites and recents use separate instances of the same adapter type, so each keeps its
     * own items and `itemCount` for `showRecentAddresses`.
     */
    private val favoriteAddressAdapter: SuggestionFavoriteAdapter by lazy {
        SuggestionFavoriteAdapter { onAddressSelected(it.address) }
    }

    private val recentAddressAdapter: SuggestionFavoriteAdapter by lazy {
        SuggestionFavoriteAdapter { onAddressSelected(it.address) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getLastKnownLocation(requireContext()) {
            origin = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSearchMultiAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    override fun onDestroyView() {
        // Clearing on view destruction keeps the inherited container usable if the view is created
        // again. Disposing in `onDestroy` ends it for good.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun setViews() {
        binding.run {
            toolbar.apply {
                setNavigationOnClickListener {
                    onDismissClick(addressesList)
                }
                setTitle(R.string.hint_pickup)
            }

            saveButton.apply {
                setOnClickListener { onContinueClick() }
            }

            // Row order is pickup, stops, destination. For example, two stops give four rows, with
            // the destination at index 3.
            val addresses: MutableList<Address> = mutableListOf()
            addresses.add(pickupAddress)
            addresses.addAll(stopsAddresses)
            addresses.add(destinationAddress)

            addressesList.apply {
                adapter = addressAdapter
                layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                    // `onLayoutCompleted` runs after every layout pass. The flag makes sure the
                    // focus jump is posted only once, 500 ms after the first layout.
                    var firstTime = true
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        if (firstTime) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                addressAdapter.focusFirstEmptyElement()
                            }, 500)
                            firstTime = false
                        }
                    }
                }

                addItemDecoration(VerticalSpaceItemDecoration(
                    ResolutionHelper.transformDpToPx(10, context)
                ))
                // Attaching here enables drag reordering of the rows.
                itemTouchHelper.attachToRecyclerView(binding.addressesList)
                addressAdapter.addItems(addresses)
            }

            selectOnMapTv.setOnClickListener {
                // The map is centred on the focused row's coordinates when they form a valid
                // location. Otherwise it falls back to the device location, which may still be
                // null.
                var origin: Location? = DistanceUtils.toLocation(addressAdapter.getItem(currentAddressInputFocus))
                if (origin == null || !SystemUtils.isValidLocation(origin))
                    origin = this@SearchMultiAddressFragment.origin

                addressesList.hideKeyboard {
                    setViewsHideCallback(origin, this@SearchMultiAddressFragment)
                }
            }
        }

        setFavAddressesAdapter()
        setRecentAddressesAdapter()
        setAddressSuggestionsAdapter()
    }

    internal fun getAutoComplete(constraint: String) {
        val latLng = origin?.let { LatLng(it.latitude, it.longitude) }

        // Only the latest query's results can arrive. Typing "ab" and then "abc" 200 ms later
        // disposes the first chain during its 500 ms subscription delay, so only "abc" is ever
        // subscribed.
        searchCompositeDisposable.clear()

        val autoCompleteSearch = GooglePlacesHelper.getPredictions(requireContext(), constraint, latLng)
            .observeOn(AndroidSchedulers.mainThread())
            .delaySubscription(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        searchCompositeDisposable.add(autoCompleteSearch.subscribe({ addresses ->
            suggestionAddressAdapter.addItems(addresses)
            binding.suggestionsRV.visibility = View.VISIBLE
            // The map option is offered only when the search found nothing.
            binding.selectOnMapTv.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE

        }, { error ->
            suggestionAddressAdapter.addItems(listOf())
            binding.suggestionsRV.visibility = View.GONE
            binding.selectOnMapTv.visibility = View.VISIBLE
        }))
    }

    internal fun showRecentAddresses(show: Boolean) {
        binding.apply {
            // A section and its title appear only when requested and non-empty. For example, `show
            // = true` with zero recents still hides the recent list and its title.
            lastAddressRV.visibility = if (show && recentAddressAdapter.itemCount > 0) View.VISIBLE else View.GONE
            lastAddressListTitle.visibility = if (show && recentAddressAdapter.itemCount > 0) View.VISIBLE else View.GONE
            favoritesRV.visibility = if (show && favoriteAddressAdapter.itemCount > 0) View.VISIBLE else View.GONE
            favAddressesTitleTv.visibility = if (show && favoriteAddressAdapter.itemCount > 0) View.VISIBLE else View.GONE
        }
    }

    private fun setAddressSuggestionsAdapter() {
        binding.suggestionsRV.apply {
            adapter = suggestionAddressAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setFavAddressesAdapter() {
        viewModel.getFavoriteAddress { favoriteAddresses: List<FavoriteAddress> ->
            if (favoriteAddresses.isNotEmpty()) {
                binding.favoritesRV.apply {
                    favoriteAddressAdapter.addItems(
                        // home first, then work, then the rest
                        favoriteAddresses.sortedWith(compareBy(
                            { it.alias != "~`home`~" },
                            { it.alias != "~`work`~" })
                        )
                    )
                    adapter = favoriteAddressAdapter
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }

    private fun setRecentAddressesAdapter() {
        viewModel.getRecentAddresses(voucherDestinationAddresses) {
            // The callback carries no data, so the list is read from the view model after it has
            // loaded.
            if (viewModel.recentAddresses.isNotEmpty()) {
                binding.lastAddressRV.apply {
                    recentAddressAdapter.addItems(viewModel.recentAddresses)
                    adapter = recentAddressAdapter
                    layoutManager = LinearLayoutManager(context)
                }
                Timber.d(viewModel.recentAddresses.size.toString())
            }

            // If predictions are already showing, the recent and favourite sections are not laid
            // over them.
            if (suggestionAddressAdapter.itemCount == 0) {
                showRecentAddresses(true)
            }
        }
    }

    /**
     * Rows whose `empty()` is true are dropped, and the rest keep their current on-screen order
     * after any dragging. If anything throws, the exception is only logged and the dialog stays
     * open.
     */
    private fun onContinueClick() {
        try {
            setFragmentResult(
                requestKey,
                bundleOf("extra.addresses" to addressAdapter.getItems().filter { !it.empty() })
            )
            binding.addressesList.hideKeyboardAndDismiss()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Drag to reorder: rows swap while dragged, and take the type of their new place when
     * released.
     */
    private fun createItemTouchHelper() = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Each hover over another row swaps the adapter items right away, so positions change
            // during the drag.
            addressAdapter.moveItem(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
            return true
        }

        // The callback is built with no swipe directions, so this is left empty.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs once the dragged row is released, after the item animation is reset.
            addressAdapter.onMoveEnd()
        }
    })

    /**
     * Picking on the map fills the focused row.
     */
    private fun setViewsHideCallback(origin: Location?, fragment: SearchMultiAddressFragment) {
        // A map pick takes the same path as the other sources, through `onAddressSelected`. The
        // picker is shown on the parent fragment manager.
        PickMapAddressFragment(origin, currentSelectionType, null) { onAddressSelected(it) }
            .show(fragment.parentFragmentManager, "PickMapAddressFragment")
    }

    internal fun onAddressSelected(address: Address) {
        // The adapter places the address. Only destinations are remembered as recent searches, so
        // picking a pickup or stop address leaves the recent list unchanged.
        addressAdapter.updateItem(address)
        if (currentSelectionType == AddressType.DESTINATION)
            viewModel.saveRecentSearchAddress(address)
    }
}
