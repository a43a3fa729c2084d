/*
 * onCreateView builds the service's MapView inside the layout's frame, and every lifecycle
 * callback afterwards is relayed to it. Queued blocks run in the order they were added.
 * onDestroyView drops both the view and the map, so a recreated view waits for a new map.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import eu.velromex.library.databinding.ChoicesdkFragmentMapBinding
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector
import eu.velromex.library.utils.hmswrappers.maps.gms.GmsMapOptionsFactory
import eu.velromex.library.utils.hmswrappers.maps.gms.GmsMapView
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsMapOptionsFactory
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsMapView

/**
 * Shows the map of the available mobile service, created with the MapOptions in argument
 * "ARG_MAP_OPTIONS" if any, and forwards its lifecycle to the map view. Work that needs the map
 * waits in doWhenMapReady until the map is ready.
 */
open class MapFragment : Fragment() {
    private var mapView: MapView? = null
    private var readyMap: Map? = null
    private val pendingBlocks = mutableListOf<(Map) -> Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ChoicesdkFragmentMapBinding.inflate(inflater, container, false)
        val isGms = MobileServicesDetector.getAvailableMobileService() == MobileService.GMS
        // The one-argument getParcelable is deprecated on newer API levels, hence the suppression;
        // without that argument, fresh default options come from the service's factory.
        @Suppress("DEPRECATION")
        val options = arguments?.getParcelable(ARG_MAP_OPTIONS) ?: (if (isGms) GmsMapOptionsFactory() else HmsMapOptionsFactory()).create()
        val view = if (isGms) GmsMapView(requireContext(), options) else HmsMapView(requireContext(), options)
        binding.mapFrameLayout.addView(view)
        // The fragment's saved state goes to the map view, which reads back what
        // onSaveInstanceState put into the same bundle.
        view.onCreate(savedInstanceState)
        view.getMapAsync { map ->
            readyMap = map
            // Iterating over a copy lets a block call doWhenMapReady without changing the list
            // being walked; such a call runs at once, because readyMap is already set.
            pendingBlocks.toList().forEach { it(map) }
            pendingBlocks.clear()
        }
        mapView = view
        return binding.root
    }

    fun doWhenMapReady(block: (Map) -> Unit) {
        // When the map is ready, let returns Unit, so the elvis is not taken and the block runs
        // now; otherwise the block is queued.
        readyMap?.let(block) ?: pendingBlocks.add(block)
    }

    fun isMapReady() = readyMap != null

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map view before super, the reverse of start and resume.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        // With readyMap cleared, later doWhenMapReady calls queue until the next view's map is
        // ready.
        readyMap = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        const val ARG_MAP_OPTIONS = "ARG_MAP_OPTIONS"
    }
}
