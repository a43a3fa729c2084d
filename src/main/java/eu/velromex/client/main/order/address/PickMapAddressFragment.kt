/*
 * Shows a full-screen map dialog where the user picks an address by panning the map under a fixed
 * pin, which the view model reverse-geocodes into selectedAddress. The map child fragment is
 * attached in setupMap, and camera moves go through doWhenMapReady, so a move requested early
 * still runs once the map is ready. The OK button's enabled state comes from combining
 * selectedAddress with mapLoaded, and pressing it hands the current address to onAddressPicked
 * before dismissing. A wait dialog follows the view model's waitingVisible flag from onViewCreated
 * until onDestroyView.
 */
package eu.velromex.client.main.order.address

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentPickMapAddressBinding
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.widget.dialog.WaitDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CancelableCallback
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment
import eu.velromex.library.widget.monthpicker.ResolutionHelper
import timber.log.Timber

class PickMapAddressFragment(
	private val originLatLng: Location? = null,
	private val addressType: AddressType = AddressType.PICKUP,
	private val customTitle: String? = null,
	private val onAddressPicked: (Address) -> Unit = {}
) :
	BaseFullScreenDialogFragment(),
	OnMarkerClickListener {

	// Returning true marks every marker click as handled by this listener.
	override fun onMarkerClick(marker: Marker): Boolean {
		return true
	}

	private lateinit var binding: FragmentPickMapAddressBinding
	private var waitDialogFragment: WaitDialogFragment? = null
	private val viewModel: PickMapAddressViewModel by viewModels()

	private val mapFragment = MySupportMapFragment.newInstance()

	// Becomes true only in the map's loaded callback; kept as LiveData so it can be combined with
	// the address to enable OK.
	private val mapLoaded = MutableLiveData(false)

	// Drag start shows the searching text, and drag end geocodes the final camera position, so the
	// address follows the pin.
	private val supportMapCallback = object : MySupportMapFragment.SupportMapEvents {
		override fun dragStart() {
			viewModel.setIsSearching(getString(R.string.searching))
		}

		override fun dragEnd(latLng: LatLng) {
			viewModel.getGeocodeAddress(latLng)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = FragmentPickMapAddressBinding.inflate(inflater, container, false).apply {
			lifecycleOwner = viewLifecycleOwner
			viewModel = this@PickMapAddressFragment.viewModel
		}
		// Starts the lookup for the starting point here, before the map is attached, so it can run
		// while the map loads.
		originLatLng?.let { ll ->
			viewModel.getGeocodeAddress(LatLng(ll.latitude, ll.longitude))
		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		listenForWaitingDialog()
		setViews()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		stopListenForWaitingDialog()
		waitDialogFragment?.dismiss()
	}

	private fun setViews() {
		binding.toolbar.setNavigationOnClickListener {
			this.dismiss()
		}

		// Without a context, neither the title nor the pin icon is set. A custom title wins over
		// the per-type hint. Pickup and destination each get their own pin, and all three stops
		// share one.
		this.context?.let { ctx ->
			binding.toolbar.title =
				customTitle ?: when (addressType) {
					AddressType.PICKUP -> ContextCompat.getString(ctx, R.string.hint_pickup)
					AddressType.STOP1 -> ContextCompat.getString(ctx, R.string.hint_stop_first)
					AddressType.STOP2 -> ContextCompat.getString(ctx, R.string.hint_stop_second)
					AddressType.STOP3 -> ContextCompat.getString(ctx, R.string.hint_stop_third)
					AddressType.DESTINATION ->
						ContextCompat.getString(ctx, R.string.hint_destination)
				}

			when (addressType) {
				AddressType.PICKUP -> {
					binding.pinBottom.setImageDrawable(
						ContextCompat.getDrawable(
							ctx,
							R.drawable.ic_location_start
						)
					)
				}

				AddressType.DESTINATION -> {
					binding.pinBottom.setImageDrawable(
						ContextCompat.getDrawable(
							ctx,
							R.drawable.ic_location_stop
						)
					)
				}

				else -> {
					binding.pinBottom.setImageDrawable(
						ContextCompat.getDrawable(
							ctx,
							R.drawable.ic_location_pause
						)
					)
				}
			}
		}

		setupMap()

		binding.okBtn.setOnClickListener {
			// With no address geocoded yet, the dialog still closes but the callback is not
			// called.
			viewModel.selectedAddress.value?.let { onAddressPicked(it) }
			dismiss()
		}

		binding.centerLocationFb.setOnClickListener {
			// Does nothing when the dialog was opened without an origin.
			originLatLng?.let { ll ->
				val latLng = LatLng(
					ll.latitude,
					ll.longitude
				)
				changeCamera(latLng)
				viewModel.getGeocodeAddress(latLng)
			}
		}

		// OK is enabled only for a valid address once the map has loaded
		combineLatest(
			viewModel.selectedAddress,
			mapLoaded
		) { address, loaded -> address.isValidAddress() && loaded!! }.observe(viewLifecycleOwner) {
			binding.okBtn.isEnabled = it
		}

		// The camera is centred on the origin through doWhenMapReady, so this can be called before
		// the map exists.
		originLatLng?.let { ll ->
			val lng = LatLng(ll.latitude, ll.longitude)
			changeCamera(lng)
		}

	}

	private fun setupMap() {
		val transaction = childFragmentManager.beginTransaction()
		// replace rather than add keeps a single map fragment in the container.
		transaction.replace(R.id.mapFrameLayout, mapFragment)
		transaction.commit()

		mapFragment.registerEventsCallback(supportMapCallback)

		mapFragment.doWhenMapReady { mapp ->
			Timber.d("Huawei fing maps!!!")
			mapp.setOnMapLoadedCallback {
				mapLoaded.value = true
			}


			// Pads the bottom of the view found by its watermark tag by 16 dp converted to pixels;
			// the other sides get 0.
			context?.let { ctx ->
				moveGoogleLogo(
					0,
					0,
					0,
					ResolutionHelper.transformDpToPx(16, ctx)
				)
			}

			UiUtils.styleMap(mapp, requireContext())
			// Stored before location updates are observed, so later camera moves have a map to act
			// on.
			mapFragment.map = mapp

			startListenForLocationData()

			with(mapp.uiSettings) {
				isZoomControlsEnabled = false
				isCompassEnabled = false
				isMyLocationButtonEnabled = false
				isAllGesturesEnabled = true
			}

			mapp.setOnMarkerClickListener(this@PickMapAddressFragment)

		}
	}

	private fun moveGoogleLogo(
		paddingLeft: Int,
		paddingTop: Int,
		paddingRight: Int,
		paddingBottom: Int
	) {
		// If no view carries the tag, findViewWithTag returns null and no padding is applied.
		val view = mapFragment.view!!.findViewWithTag<View?>("GoogleWatermark")
		view?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
	}

	private fun startListenForLocationData() {
		// An exception while registering the observer is caught, so map setup continues without
		// location following.
		runCatching {
			// Each location update moves the camera and geocodes the point, the same path as a
			// drag end.
			viewModel.locationData.observe(viewLifecycleOwner) { loc ->
				val lng = LatLng(
					loc.latitude,
					loc.longitude
				)
				changeCamera(lng)
				viewModel.getGeocodeAddress(lng)

			}

		}
	}

	private fun changeCamera(
		update: CameraUpdate,
		callback: CancelableCallback? = null
	) {
		// The callback, when given, is passed to animateCamera together with the update.
		mapFragment.doWhenMapReady { it.animateCamera(update, callback) }
	}

	// Converts the point into a centring update and defers it until the map is ready.
	private fun changeCamera(
		latLng: LatLng
	) = mapFragment.doWhenMapReady {
		changeCamera(UiUtils.centerCameraUpdate(latLng))
	}


	private fun listenForWaitingDialog(message: String? = null) {
		// A null value leaves the dialog as it is. The message falls back to please_wait when none
		// is given.
		this.viewModel.waitingVisible.observe(viewLifecycleOwner) { waiting ->
			when (waiting) {
				true -> showWaitDialog(message)
				false -> hideWaitDialog()
				else -> {
				}
			}
		}
	}

	private fun stopListenForWaitingDialog() {
		viewModel.waitingVisible.removeObservers(viewLifecycleOwner)
	}


	private fun showWaitDialog(message: String? = null) {
		val text = message ?: getString(R.string.please_wait)
		// The reference is kept so that hideWaitDialog and onDestroyView can dismiss the dialog.
		waitDialogFragment = WaitDialogFragment.show(text, this)
	}

	private fun hideWaitDialog() {
		waitDialogFragment?.dismiss()
	}

}
