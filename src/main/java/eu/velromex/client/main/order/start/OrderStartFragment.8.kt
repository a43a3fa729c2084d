package eu.velromex.client.main.order.start

import android.annotation.SuppressLint
import android.graphics.Point
import android.location.Location
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.databinding.MarkerDestinationBinding
import eu.velromex.client.utils.empty
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.MatrixEta
import eu.velromex.library.repository.model.order.toCoordinate
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    lateinit var binding: FragmentOrderStartBinding
    internal var mapFragment: MySupportMapFragment? = null
    private lateinit var markerDestinationBinding: MarkerDestinationBinding
    private val stopMarkers: MutableList<ImageView> = mutableListOf()

    @SuppressLint("SetTextI18n")
    private fun drawEndPointOnMap(
        map: Map, start: Address, stop: Address, distance: Double? = null,
        duration: Int? = null, disableOrderOptions: Boolean,
    ) {
        // An empty stop leaves the previous bubble content and visibility untouched.
        if (empty(stop)) return
        markerDestinationBinding.tvDestination.text =
            if (!stop.establishment.isNullOrBlank()) stop.establishment else stop.address

        if (distance != null) {
            markerDestinationBinding.tvDistance.text = "$distance km"
            markerDestinationBinding.tvDistance.isVisible = true
        } else markerDestinationBinding.tvDistance.isVisible = false

        if (duration != null) {
            markerDestinationBinding.tvEta.text = "$duration min"
            markerDestinationBinding.tvEta.isVisible = true
        } else markerDestinationBinding.tvEta.isVisible = false
        markerDestinationBinding.arrowDest.isVisible = !disableOrderOptions

        // The street row and both pins need both figures; one alone only fills its own text field.
        markerDestinationBinding.layoutStreetDestination.isVisible =
            distance != null && duration != null

        markerDestinationBinding.pinDestTop.isVisible = (distance != null && duration != null)

        markerDestinationBinding.pinDestBottom.isVisible = !(distance == null || duration == null)

        // A start north of the stop shows the top pin, otherwise the bottom pin, matching the side
        // on which computeMarkerLayoutScreenPos places the bubble.
        if (start.lat > stop.lat) {
            markerDestinationBinding.destinationBottomPin.isGone = true
            markerDestinationBinding.destinationTopPin.isVisible = true
        } else {
            markerDestinationBinding.destinationBottomPin.isVisible = true
            markerDestinationBinding.destinationTopPin.isGone = true
        }

        binding.destinationBubbleLayout.isVisible = true
        computeMarkerLayoutScreenPos(
            map = map,
            rootView = binding.destinationBubbleLayout,
            startLatLng = DistanceUtils.commonLatLng(start),
            stopLatLng = DistanceUtils.commonLatLng(stop),
            isDest = true
        )
    }

    private fun computeMarkerLayoutScreenPos(
        map: Map,
        rootView: View,
        startLatLng: LatLng? = null,
        stopLatLng: LatLng? = null,
        isDest: Boolean = false
    ) {
        // Without a fresh position, fall back to the one remembered on the view
        val latLng = when {
            !isDest -> if (startLatLng != null) {
                rootView.setTag(R.id.TAG_LAT_LNG, startLatLng)
                startLatLng
            } else rootView.getTag(R.id.TAG_LAT_LNG) as? LatLng
            // A destination call stores a non-null stopLatLng on the view as its remembered
            // position, so later calls without coordinates reuse it instead of returning early.
            stopLatLng != null -> {
                rootView.setTag(R.id.TAG_LAT_LNG, stopLatLng)
                stopLatLng
            }
            else -> rootView.getTag(R.id.TAG_LAT_LNG) as? LatLng
        } ?: return

        map.projection.toScreenLocation(latLng).let { pos: Point ->
            rootView.x = pos.x.toFloat() - rootView.width / 2
            rootView.y = when {
                // The destination bubble sits above its point when the stop is at or north of the
                // start, and below it otherwise; with either coordinate missing it always hangs
                // below the point.
                isDest && stopLatLng != null && startLatLng != null && stopLatLng.latitude >= startLatLng.latitude ->
                    pos.y.toFloat() - rootView.height
                // The pickup bubble uses the opposite rule, so on a north–south route the two
                // bubbles open away from each other and do not overlap.
                !isDest && stopLatLng != null && startLatLng != null && startLatLng.latitude > stopLatLng.latitude ->
                    pos.y.toFloat() - rootView.height
                else -> pos.y.toFloat()
            }
        }
    }

    private fun computeStopMarkerLayoutScreenPos(
        map: Map,
        rootView: View,
        latLngs: List<LatLng>?
    ) {
        // Positions are matched to stopMarkers by index, so latLngs must not be longer than
        // stopMarkers or the index goes out of range; every call also overwrites the same tag on
        // rootView, leaving the last position.
        if (stopMarkers.isEmpty()) return
        latLngs?.forEachIndexed { i: Int, latLng: LatLng ->
            rootView.setTag(R.id.TAG_LAT_LNG, latLng)
            map.projection.toScreenLocation(latLng).let { pos: Point ->
                stopMarkers[i].x = pos.x.toFloat() - stopMarkers[i].height / 2
                stopMarkers[i].y = pos.y.toFloat() - stopMarkers[i].width / 2
            }
        }
    }

    private fun drawCurveOnMap(
        driversNearby: DriversNearby? = null,
        transferEta: MatrixEta? = null,
        enableEstimations: Boolean = true,
        disableOrderOptions: Boolean = false,
    ) {
        val (start, stop, stops) = viewModel.mainViewModel.run {
            Triple(pickupAddress.value, destinationAddress.value, stopsAddresses.value.orEmpty())
        }
        val hasPickupAddress = start != null && !empty(start)
        val hasDestinationAddress = stop != null && !empty(stop)
        val hasAtLeastOneStop = stops.isNotEmpty()

        mapFragment?.doWhenMapReady { map: Map ->
            if (hasPickupAddress) {
                // With no driver estimate the pickup time falls back to 0 rather than hiding the
                // value; it is hidden only when estimations are disabled.
                val pickupTime = driversNearby?.drivers?.firstOrNull()?.pickupTime ?: 0
                clearPickupMarker()
                drawStartPointOnMap(
                    map = map,
                    start = start!!,
                    stop = stop,
                    pickupTime = if (enableEstimations) pickupTime else null,
                    disableOrderOptions = disableOrderOptions
                )
            }

            if (hasDestinationAddress) {
                // Meters to kilometres, e.g. 2500 m gives 2.5; the result is shown unrounded.
                val convDistance: (Double) -> Double = { meters -> meters / 1000 }
                // Seconds to whole minutes, truncated, e.g. 150 s gives 2 and 59 s gives 0.
                val convDuration: (Double) -> Int = { seconds -> (seconds / 60).toInt() }

                clearDestinationMarker()
                // driversNearby wins over transferEta when both are given; the transfer figures
                // are dropped without a pickup address, since no route exists to measure.
                if (enableEstimations && (driversNearby != null || transferEta != null)) {
                    when {
                        driversNearby != null -> {
                            drawEndPointOnMap(
                                map = map,
                                start = start!!,
                                stop = stop!!,
                                distance = convDistance(driversNearby.distance.toDouble()),
                                duration = convDuration(driversNearby.duration.toDouble()),
                                disableOrderOptions = disableOrderOptions
                            )
                        }
                        transferEta != null -> {
                            drawEndPointOnMap(
                                map = map,
                                start = start!!,
                                stop = stop!!,
                                distance = if (hasPickupAddress) convDistance(transferEta.distance) else null,
                                duration = if (hasPickupAddress) convDuration(transferEta.duration) else null,
                                disableOrderOptions = disableOrderOptions
                            )
                        }
                    }
                } else {
                    drawEndPointOnMap(
                        map = map,
                        start = start!!,
                        stop = stop!!,
                        disableOrderOptions = disableOrderOptions
                    )
                }
            }

            if (hasAtLeastOneStop) {
                clearStopMarkers()
                // Stop markers are placed once from the current projection and are not moved by
                // camera changes here; computeStopMarkerLayoutScreenPos repositions them by index.
                stops.map { DistanceUtils.commonLatLng(it) }.forEach { latLng: LatLng ->
                    map.projection.toScreenLocation(latLng).let { pos: Point ->
                        val marker = ImageView(requireContext())
                        marker.setImageResource(R.drawable.ic_location_pause)
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, 0, 0, 3)
                        marker.layoutParams = params
                        // The marker has not been measured yet, so width and height are 0 and this
                        // places its top-left corner at the point until it is repositioned.
                        marker.x = pos.x.toFloat() - marker.width / 2
                        marker.y = pos.y.toFloat() - marker.height
                        binding.mapMarkers.addView(marker)
                        // Kept in the same order as stops so computeStopMarkerLayoutScreenPos can
                        // pair them by index.
                        stopMarkers.add(marker)
                    }
                }
            }

            // Both outcomes frame start, stop and stops, so the camera moves whether or not the
            // route waypoints load.
            if (hasPickupAddress && hasDestinationAddress) {
                clearRoute()
                viewModel.fetchRouteWaypoints(
                    start = start!!.toCoordinate(),
                    stop = stop!!.toCoordinate(),
                    stops = stops.map { it.toCoordinate() },
                    onSuccess = { _ ->
                        changeCamera(
                            DistanceUtils.commonLatLng(start),
                            DistanceUtils.commonLatLng(stop),
                            stops.map { DistanceUtils.commonLatLng(it) },
                            {},
                            {}
                        )
                    },
                    onFailure = { _ ->
                        changeCamera(
                            DistanceUtils.commonLatLng(start),
                            DistanceUtils.commonLatLng(stop),
                            stops.map { DistanceUtils.commonLatLng(it) },
                            {},
                            {}
                        )
                    }
                )
            } else when {
                hasPickupAddress -> changeCamera(DistanceUtils.commonLatLng(start!!))
                hasDestinationAddress -> changeCamera(DistanceUtils.commonLatLng(stop!!))
                else -> {
                    // With no addresses the camera follows the last known location, and does
                    // nothing if that is not yet known.
                    viewModel.locationData.value?.let { location: Location ->
                        changeCamera(LatLng(location.latitude, location.longitude))
                    }
                }
            }
        }
    }

}
