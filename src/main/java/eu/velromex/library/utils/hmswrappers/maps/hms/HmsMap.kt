/*
 * Adapts a Huawei Mobile Services map to the library's common Map interface. Values going in, such
 * as camera updates, marker and polyline options and callbacks, become HMS objects through the
 * private extension functions at the end. Values coming out, such as markers, polylines,
 * projections and camera positions, are wrapped or copied into common types. The map is internal
 * so other classes of the module can reach it, and no other state is kept. A null listener is
 * handed on to the map as null.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import android.graphics.Point

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.ButtCap
import com.huawei.hms.maps.model.Dash
import com.huawei.hms.maps.model.RoundCap
import com.huawei.hms.maps.model.SquareCap

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor
import eu.velromex.library.utils.hmswrappers.maps.common.CameraPosition
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CancelableCallback
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.PatternItem
import eu.velromex.library.utils.hmswrappers.maps.common.Projection
import eu.velromex.library.utils.hmswrappers.maps.common.UiSettings
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraIdleListener
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraMoveStartedListener
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.options.MarkerOptions
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions

/**
 * Wraps an HMS `HuaweiMap`; common options and camera updates are turned into HMS ones here.
 */
class HmsMap(internal val map: HuaweiMap) : Map {

    /**
     * A new wrapper is made on every read.
     */
    override val uiSettings: UiSettings
        get() = HmsUiSettings(map.uiSettings)

    /**
     * The map's projection is fetched once per read of this property and captured by the returned
     * object, which converts LatLng in and out around it.
     */
    override val projection: Projection
        get() = map.projection.let { projection ->
            object : Projection {
                override fun toScreenLocation(latLng: LatLng): Point = projection.toScreenLocation(LatLng.toHmsLatLng(latLng))

                override fun fromScreenLocation(point: Point) = LatLng.toChoiceLatLng(projection.fromScreenLocation(point))
            }
        }

    override val cameraPosition: CameraPosition
        get() = map.cameraPosition.let { CameraPosition(LatLng.toChoiceLatLng(it.target), it.zoom, it.tilt, it.bearing) }

    override val maxZoomLevel: Float
        get() = map.maxZoomLevel

    override fun moveCamera(update: CameraUpdate) = map.moveCamera(update.toHms())

    override fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) = map.animateCamera(update.toHms(), callback?.toHms())

    override fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) =
        map.animateCamera(update.toHms(), durationMs, callback?.toHms())

    /**
     * Null when the map returns no marker; otherwise a fresh HmsMarker around the added one.
     */
    override fun addMarker(options: MarkerOptions): Marker? = map.addMarker(options.toHms())?.let { HmsMarker(it) }

    override fun addPolyline(options: PolylineOptions): Polyline = HmsPolyline(map.addPolyline(options.toHms()))

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = map.setPadding(left, top, right, bottom)

    override fun clear() = map.clear()

    /**
     * Each click wraps the clicked HMS marker in a new HmsMarker, so the listener sees a different
     * wrapper object every time. The listener's result goes back to the map unchanged.
     */
    override fun setOnMarkerClickListener(listener: OnMarkerClickListener?) =
        map.setOnMarkerClickListener(listener?.let { HuaweiMap.OnMarkerClickListener { marker -> it.onMarkerClick(HmsMarker(marker)) } })

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener?) =
        map.setOnCameraIdleListener(listener?.let { HuaweiMap.OnCameraIdleListener { it.onCameraIdle() } })

    override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) =
        map.setOnCameraMoveStartedListener(listener?.let { HuaweiMap.OnCameraMoveStartedListener { reason -> it.onCameraMoveStarted(reason) } })

    override fun setOnCameraMoveListener(listener: () -> Unit) = map.setOnCameraMoveListener(listener)

    override fun setOnMapLoadedCallback(callback: () -> Unit) = map.setOnMapLoadedCallback(callback)

    /**
     * This when has no else branch, so a new CameraUpdate subtype will not compile until it is
     * mapped here. NewCameraPosition rebuilds an HMS camera position field by field, the reverse
     * of the cameraPosition getter.
     */
    private fun CameraUpdate.toHms(): com.huawei.hms.maps.CameraUpdate = when (this) {
        is CameraUpdate.ZoomBy -> CameraUpdateFactory.zoomBy(amount)
        is CameraUpdate.ZoomIn -> CameraUpdateFactory.zoomIn()
        is CameraUpdate.ZoomTo -> CameraUpdateFactory.zoomTo(zoom)
        is CameraUpdate.NewLatLngBounds -> CameraUpdateFactory.newLatLngBounds(LatLngBounds.toHmsLatLngBounds(bounds), padding)
        is CameraUpdate.NewCameraPosition -> CameraUpdateFactory.newCameraPosition(
            com.huawei.hms.maps.model.CameraPosition(LatLng.toHmsLatLng(cameraPosition.target), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)
        )
    }

    /**
     * this@toHms names the common callback; plain this would be the anonymous HMS object itself.
     */
    private fun CancelableCallback.toHms() = object : HuaweiMap.CancelableCallback {
        override fun onFinish() = this@toHms.onFinish()

        override fun onCancel() = this@toHms.onCancel()
    }

    /**
     * Position is set only when present, and the icon only when it is an HMS descriptor; any other
     * kind leaves the icon unset. Anchor, snippet, title and rotation are always copied.
     */
    private fun MarkerOptions.toHms() = com.huawei.hms.maps.model.MarkerOptions().also { options ->
        position?.let { options.position(LatLng.toHmsLatLng(it)) }
        (icon as? BitmapDescriptor.HmsBitmapDescriptor)?.let { options.icon(it.value) }
        options.anchorMarker(anchorU, anchorV).snippet(snippet).title(title).rotation(rotation)
    }

    /**
     * Points are converted one by one, and caps go through the Cap mapping below. Each Dash item
     * becomes an HMS Dash of the same length.
     */
    private fun PolylineOptions.toHms() = com.huawei.hms.maps.model.PolylineOptions()
        .addAll(points.map { LatLng.toHmsLatLng(it) })
        .color(color)
        .width(width)
        .startCap(startCap.toHms())
        .endCap(endCap.toHms())
        .clickable(clickable)
        .jointType(jointType)
        .visible(visible)
        .pattern(pattern?.map { item -> when (item) { is PatternItem.Dash -> Dash(item.length) } })
        .geodesic(geodesic)
        .zIndex(zIndex)

    private fun PolylineOptions.Cap.toHms() = when (this) {
        PolylineOptions.Cap.BUTT -> ButtCap()
        PolylineOptions.Cap.ROUND -> RoundCap()
        PolylineOptions.Cap.SQUARE -> SquareCap()
    }
}
