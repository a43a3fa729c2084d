package eu.velromex.client.main.order.start

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import eu.velromex.client.BaseFragment
import eu.velromex.client.BuildConfig
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.utils.GpsUtils
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.trail.OverlayPolyline
import eu.velromex.client.utils.trail.RouteOverlayView
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.order.toCommonLatLng
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.CancelableCallback
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import java.lang.ref.WeakReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class OrderStartFragment : BaseFragment(), OnBackPressed,
        OnMarkerClickListener {

    companion object {
        /**
         * Nearby drivers refresh every 3 seconds in debug builds and every 30 seconds otherwise.
         */
        val refreshDriversNearbyInterval: Duration = (if (BuildConfig.DEBUG) 3000L else 30000L).milliseconds
    }

    lateinit var binding: FragmentOrderStartBinding

    // a list with references to markers on the map
    private val stopMarkers: MutableList<ImageView> = mutableListOf()

    private val supportMapCallback = object : MySupportMapFragment.SupportMapEvents {}

    // used to change the map's camera
    private var mapFragment: MySupportMapFragment? = null

    private var lastRoutePolylineDrawn: OverlayPolyline? = null

    private var isGpsEnabled = false

    private val requestEnableLocationIntent: ActivityResultLauncher<IntentSenderRequest> =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    private fun setupMap(savedInstanceState: Bundle?) {
        // A new map fragment is created on first setup and always when the device is not on GMS;
        // only an existing GMS map is reused and restored.
        if (mapFragment == null || MobileServicesDetector.getAvailableMobileService() != MobileService.GMS) {
            val mySupportMapFragment = MySupportMapFragment.newInstance()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.mapFrameLayout, mySupportMapFragment)
            fragmentTransaction.commit()
            mySupportMapFragment.registerEventsCallback(supportMapCallback)
            mySupportMapFragment.doWhenMapReady { map ->
                mySupportMapFragment.setMap(map)
                startListenForLocationData()
                val uiSettings = map.uiSettings
                uiSettings.setZoomControlsEnabled(false)
                uiSettings.setCompassEnabled(false)
                uiSettings.setMyLocationButtonEnabled(false)
                uiSettings.setRotateGesturesEnabled(false)
                uiSettings.setTiltGesturesEnabled(false)
                // Initial camera position used until a pickup address is known.
                map.moveCamera(UiUtils.centerCameraUpdate(LatLng(44.42680656652864, 26.10245240821454)))
                map.setOnMarkerClickListener(this@OrderStartFragment)
                mySupportMapFragment.setCallbackOnCameraMoveStarted(CameraMoveStartedCallback())
                // The overlay gets the map through a weak reference, so it does not keep the map
                // alive after the view is torn down.
                binding.mapOverlayView.addGoogleMapProvider({ WeakReference(map) })
                // Route overlays are drawn on a view above the map, so they must be re-projected
                // on every camera move.
                map.setOnCameraMoveListener {
                    refreshRouteOnMap(map)
                }
            }
            this.mapFragment = mySupportMapFragment
        } else {
            mapFragment?.onViewStateRestored(savedInstanceState) // restore google map instance
            // On reuse the camera is centred on the pickup only when a pickup address is set.
            viewModel.mainViewModel.pickupAddress.value?.let { DistanceUtils.commonLatLng(it) }?.let { commonLatLng ->
                changeCamera(commonLatLng)
            }
        }
    }

    /**
     * Animates a route line on the map
     *
     * @param routePoints List<LatLng> points for the route
     */
    fun createAnimatedRoutePolyline(routePoints: List<LatLng>) {
        clearRoute()
        mapFragment?.doWhenMapReady { map ->
            val direction = when (routePoints.size) {
                in 0..500 -> 3
                else -> 2
            }
            val oldZoom = map.cameraPosition.zoom
            var zoom = map.maxZoomLevel
            when (direction) {
                // The direction value is 3 for up to 500 points and 2 above, so branch 1 never
                // runs and 3 keeps the maximum zoom.
                2 -> {
                    // With 600 points, max zoom 21 and current zoom 15, the route is laid out at
                    // zoom 18.
                    zoom = (zoom + oldZoom) / 2
                }
                1 -> {
                    zoom = oldZoom
                }
            }

            // change zoom so the whole road fits nicely into the camera
            map.moveCamera(CameraUpdateFactory.Provider.get().zoomTo(zoom))

            // creates  the route animation
            lastRoutePolylineDrawn = OverlayPolyline.Builder(binding.mapOverlayView)
                    .setRouteType(RouteOverlayView.RouteType.PATH)
                    .setCameraPosition(map.cameraPosition)
                    .setProjection(map.projection)
                    .setLatLngs(routePoints)
                    .setBottomLayerColor(ContextCompat.getColor(requireContext(), R.color.gray_translucid))
                    .setTopLayerColor(ContextCompat.getColor(requireContext(), R.color.bkg_dark))
                    .create()

            // restore the previous zoom
            map.moveCamera(CameraUpdateFactory.Provider.get().zoomTo(oldZoom))
            // The overlay is redrawn half a second later against the restored camera, and only
            // while the fragment is still resumed.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) refreshRouteOnMap(map)
            }, 500)
        }
    }

    /**
     * checks GPS status
     */
    private fun checkGpsStatus() {
        GpsUtils(this).turnGPSOn(requestEnableLocationIntent, object : GpsUtils.OnGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                isGpsEnabled = isGPSEnable
                if (!isGpsEnabled) {
                    DialogUtil.showInfoDialog(
                            message = getString(R.string.loc_prov_disabled_msg),
                            title = getString(R.string.loc_prov_disabled_title),
                            onDismissAction = GpsStatusCallback(),
                            fragmentManager = parentFragmentManager
                    )
                } else {
                    // Cards are checked only after location is confirmed enabled.
                    checkCards()
                }
            }
        })
    }


    @SuppressLint("CheckResult")
    private fun startListenForLocationUpdates() {
        RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ permission: Permission ->
                    if (permission.granted) { // granted
                        // Location listening starts before the GPS check, so updates begin once
                        // the provider is turned on.
                        viewModel.startListenForLocation()
                        checkGpsStatus()
                    } else { // access to location not granted
                        DialogUtil.showInfoDialog(
                                message = getString(R.string.loc_permission_disabled_msg),
                                title = getString(R.string.loc_permission_disabled_title),
                                onDismissAction = LocationPermissionDeniedCallback(),
                                fragmentManager = parentFragmentManager
                        )
                    }
                }, StartListenForLocationErrorConsumer())
    }


    private fun centerCameraOnLastPickupAndDestination() {
        val pickupBubbleLayout = binding.pickupBubbleLayout
        val destinationBubbleLayout = binding.destinationBubbleLayout
        // Any missing pickup, destination or stop list makes the !! throw, and runCatching then
        // leaves the camera unchanged.
        runCatching {
            val latLngPickup = viewModel.mainViewModel.pickupAddress.value!!.toCommonLatLng()
            val latLngDest = viewModel.mainViewModel.destinationAddress.value!!.toCommonLatLng()
            val latLngStops = viewModel.mainViewModel.stopsAddresses.value!!.map { DistanceUtils.commonLatLng(it) }
            // When both bubbles are shown, the camera fits the whole route; stops are included
            // only when stop markers exist.
            if (pickupBubbleLayout.visibility == View.VISIBLE && destinationBubbleLayout.visibility == View.VISIBLE) {
                if (stopMarkers.isNotEmpty()) { // route mode with stops
                    changeCamera(latLngPickup, latLngDest, latLngStops)
                } else { // route mode with no stops
                    changeCamera(latLngPickup, latLngDest)
                }
            } else {
                // When neither bubble is shown, the camera does not move.
                when {
                    pickupBubbleLayout.visibility == View.VISIBLE -> {
                        changeCamera(latLngPickup)
                    }
                    destinationBubbleLayout.visibility == View.VISIBLE -> {
                        changeCamera(latLngDest)
                    }
                }
            }
        }
    }

    /**
     * Change the camera's position with one LatLng
     * @param latLng LatLng
     */
    private fun changeCamera(latLng: LatLng) {
        mapFragment?.apply {
            doWhenMapReady {
                changeCamera(UiUtils.centerCameraUpdate(latLng))
            }
        }
    }

    /**
     * Change the camera's position
     * @param cameraUpdate CameraUpdate
     */
    private fun changeCamera(cameraUpdate: CameraUpdate, callback: CancelableCallback? = null) {
        mapFragment?.apply {
            doWhenMapReady {
                it.moveCamera(cameraUpdate)
                // The callback finishes right after an instant move, so onCancel is never called
                // from here.
                callback?.onFinish()
            }
        }
    }

    private class CameraMoveCallback(private val onFinish: (() -> Unit)?, private val onCancel: (() -> Unit)?) : CancelableCallback {
        override fun onFinish() {
            onFinish?.invoke()
        }

        override fun onCancel() {
            onCancel?.invoke()
        }

    }

    /**
     * Change the camera's position with two LatLng as params
     * @param start LatLng (point A)
     * @param end LatLng (point B)
     */
    private fun changeCamera(start: LatLng, end: LatLng, stopList: List<LatLng?>? = null, onFinish: (() -> Unit)? = null, onCancel: (() -> Unit)? = null) {
        // retrieve promo banner height
        try {
            var promoBannerHeight = 0
            if (binding.promoBanner.visibility == View.VISIBLE) {
                // The banner is measured with unspecified specs so its full height is known even
                // before it has been laid out.
                binding.promoBanner.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                binding.promoBanner.requestLayout()
                promoBannerHeight = binding.promoBanner.measuredHeight
            }
            // Density is truncated to an integer, so a density of 2.75 scales by 2; without a
            // context the factor is 1.
            val density = context?.resources?.displayMetrics?.density?.toInt() ?: 1

            promoBannerHeight *= density

            mapFragment?.apply {
                doWhenMapReady { map ->
                    val cameraUpdate = UiUtils.centerCameraUpdate(this@OrderStartFragment.requireContext(), map, start, end, stopList)
                    var topPadding = 0

                    // in case that most likely the map cannot fit all the markers in the visible rectangle and
                    // the cameraUpdate.second is greater than the height of the promo banner
                    if (promoBannerHeight > 0 && cameraUpdate.second > promoBannerHeight) {
                        topPadding = cameraUpdate.second
                    } else {
                        topPadding = promoBannerHeight
                    }

                    // The fourth argument of setPadding is bottom padding, even though the value
                    // is held in topPadding.
                    map.setPadding(0, 50, 0, topPadding)
                    changeCamera(cameraUpdate.first, CameraMoveCallback(onFinish, onCancel))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
