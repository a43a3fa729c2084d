/*
 * No state is kept besides the SDK map, so every read of uiSettings, projection or cameraPosition
 * and every click callback builds a new wrapper or value. Arguments go through the private toGms
 * extensions before the SDK call, and results come back as Gms types or SDK-free values.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import android.graphics.Point

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.ButtCap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.SquareCap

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
 * Wraps a GMS `GoogleMap`; common options and camera updates are turned into GMS ones here.
 */
class GmsMap(internal val map: GoogleMap) : Map {

    /**
     * A new GmsUiSettings on each read, around the SDK's settings object.
     */
    override val uiSettings: UiSettings
        get() = GmsUiSettings(map.uiSettings)

    /**
     * The SDK projection is fetched when this property is read, and the returned object uses that
     * same projection for both conversions.
     */
    override val projection: Projection
        get() = map.projection.let { projection ->
            object : Projection {
                override fun toScreenLocation(latLng: LatLng): Point = projection.toScreenLocation(LatLng.toGmsLatLng(latLng))

                override fun fromScreenLocation(point: Point) = LatLng.toChoiceLatLng(projection.fromScreenLocation(point))
            }
        }

    /**
     * Builds an SDK-free snapshot; for example, an SDK target of (10.0, 20.0) at zoom 12 becomes
     * CameraPosition(LatLng(10.0, 20.0), 12f, tilt, bearing), and later camera moves do not change
     * it.
     */
    override val cameraPosition: CameraPosition
        get() = map.cameraPosition.let { CameraPosition(LatLng.toChoiceLatLng(it.target), it.zoom, it.tilt, it.bearing) }

    override val maxZoomLevel: Float
        get() = map.maxZoomLevel

    override fun moveCamera(update: CameraUpdate) = map.moveCamera(update.toGms())

    /**
     * A null callback stays null for the SDK, so no wrapper is made.
     */
    override fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) = map.animateCamera(update.toGms(), callback?.toGms())

    override fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) =
        map.animateCamera(update.toGms(), durationMs, callback?.toGms())

    /**
     * The SDK may return null; a real marker comes back wrapped in a new GmsMarker.
     */
    override fun addMarker(options: MarkerOptions): Marker? = map.addMarker(options.toGms())?.let { GmsMarker(it) }

    override fun addPolyline(options: PolylineOptions): Polyline = GmsPolyline(map.addPolyline(options.toGms()))

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = map.setPadding(left, top, right, bottom)

    override fun clear() = map.clear()

    /**
     * Each click wraps the SDK marker in a new GmsMarker, and the listener's Boolean goes back to
     * the SDK unchanged; a null listener clears the SDK's.
     */
    override fun setOnMarkerClickListener(listener: OnMarkerClickListener?) =
        map.setOnMarkerClickListener(listener?.let { GoogleMap.OnMarkerClickListener { marker -> it.onMarkerClick(GmsMarker(marker)) } })

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener?) =
        map.setOnCameraIdleListener(listener?.let { GoogleMap.OnCameraIdleListener { it.onCameraIdle() } })

    override fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) =
        map.setOnCameraMoveStartedListener(listener?.let { GoogleMap.OnCameraMoveStartedListener { reason -> it.onCameraMoveStarted(reason) } })

    /**
     * The Kotlin function value is passed where the SDK expects its listener interface, through
     * SAM conversion, as is done for the map-loaded callback below.
     */
    override fun setOnCameraMoveListener(listener: () -> Unit) = map.setOnCameraMoveListener(listener)

    override fun setOnMapLoadedCallback(callback: () -> Unit) = map.setOnMapLoadedCallback(callback)

    /**
     * For example, NewCameraPosition with target (1, 2) and zoom 10 becomes an SDK CameraPosition
     * with the same target, zoom, tilt and bearing, wrapped by newCameraPosition.
     */
    private fun CameraUpdate.toGms(): com.google.android.gms.maps.CameraUpdate = when (this) {
        is CameraUpdate.ZoomBy -> CameraUpdateFactory.zoomBy(amount)
        is CameraUpdate.ZoomIn -> CameraUpdateFactory.zoomIn()
        is CameraUpdate.ZoomTo -> CameraUpdateFactory.zoomTo(zoom)
        is CameraUpdate.NewLatLngBounds -> CameraUpdateFactory.newLatLngBounds(LatLngBounds.toGmsLatLngBounds(bounds), padding)
        is CameraUpdate.NewCameraPosition -> CameraUpdateFactory.newCameraPosition(
            com.google.android.gms.maps.model.CameraPosition(LatLng.toGmsLatLng(cameraPosition.target), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)
        )
    }

    /**
     * Makes a new SDK callback on each call that forwards finish and cancel to the common
     * callback.
     */
    private fun CancelableCallback.toGms() = object : GoogleMap.CancelableCallback {
        override fun onFinish() = this@toGms.onFinish()

        override fun onCancel() = this@toGms.onCancel()
    }

    /**
     * The position is set only when one was given, so an unset position leaves the SDK default; an
     * icon of the other service is skipped, leaving the SDK's default marker icon.
     */
    private fun MarkerOptions.toGms() = com.google.android.gms.maps.model.MarkerOptions().also { options ->
        position?.let { options.position(LatLng.toGmsLatLng(it)) }
        (icon as? BitmapDescriptor.GmsBitmapDescriptor)?.let { options.icon(it.value) }
        // Anchor, snippet, title and rotation are always passed, null snippet and title included.
        options.anchor(anchorU, anchorV).snippet(snippet).title(title).rotation(rotation)
    }

    /**
     * Copies every field; for example, width 10f with BUTT caps becomes width 10 with a ButtCap at
     * both ends, and a null pattern stays null.
     */
    private fun PolylineOptions.toGms() = com.google.android.gms.maps.model.PolylineOptions()
        .addAll(points.map { LatLng.toGmsLatLng(it) })
        .color(color)
        .width(width)
        .startCap(startCap.toGms())
        .endCap(endCap.toGms())
        .clickable(clickable)
        .jointType(jointType)
        .visible(visible)
        .pattern(pattern?.map { item -> when (item) { is PatternItem.Dash -> Dash(item.length) } })
        .geodesic(geodesic)
        .zIndex(zIndex)

    /**
     * Makes a new SDK cap object for each conversion.
     */
    private fun PolylineOptions.Cap.toGms() = when (this) {
        PolylineOptions.Cap.BUTT -> ButtCap()
        PolylineOptions.Cap.ROUND -> RoundCap()
        PolylineOptions.Cap.SQUARE -> SquareCap()
    }
}
