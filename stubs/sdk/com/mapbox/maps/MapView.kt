// Stand-in for Mapbox Maps SDK v10's MapView and MapboxMap (com.mapbox.maps, served by no
// registry here). A plain view takes the renderer's place: it draws a plain background, and its
// MapboxMap keeps the camera (within the bounds set), the loaded style with its sources, layers
// and images, and the state of the map's plugins.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.sinh
import kotlin.math.tan
import kotlin.reflect.KClass

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val mapboxMap = MapboxMap(this)
    private val plugins = HashMap<KClass<*>, Any>()

    init {
        // The view only shows this colour; Mapbox's MapView renders the style's layers instead.
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8))
    }

    fun getMapboxMap() = mapboxMap

    /** The plugin of the given type, created on first use. */
    internal fun <T : Any> plugin(type: KClass<T>, create: () -> T): T = type.java.cast(plugins.getOrPut(type, create))!!
}

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

class MapboxMap internal constructor(private val view: View) {
    private var style: Style? = null
    private val waitingForStyle = mutableListOf<(Style) -> Unit>()
    private var bounds: CameraBoundsOptions? = null

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    /** A new, empty style; callbacks waiting in getStyle get it too. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: (Style) -> Unit) {
        // The style starts empty and the callback runs at once, whereas Mapbox fetches the style
        // URI and calls back once loading finishes.
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded(loaded)
        waitingForStyle.toList().also { waitingForStyle.clear() }.forEach { it(loaded) }
        view.invalidate()
    }

    /** Calls back with the loaded style, or once a style is loaded. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded) ?: waitingForStyle.add(onStyleLoaded)
    }

    fun setBounds(options: CameraBoundsOptions) {
        bounds = options
        setCamera(CameraOptions.Builder().build())
    }

    /** Takes the options given over the current camera, keeping the centre within the bounds and the zoom at or above their minimum. */
    fun setCamera(options: CameraOptions) {
        val now = cameraState
        var center = options.center ?: now.center
        bounds?.bounds?.takeUnless { it.infiniteBounds }?.let {
            center = Point.fromLngLat(
                center.longitude().coerceIn(it.southwest.longitude(), it.northeast.longitude()),
                center.latitude().coerceIn(it.southwest.latitude(), it.northeast.latitude()),
            )
        }
        val zoom = (options.zoom ?: now.zoom).coerceIn(bounds?.minZoom ?: 0.0, MAX_ZOOM)
        cameraState = CameraState(center, options.padding ?: now.padding, zoom, options.bearing ?: now.bearing, options.pitch ?: now.pitch)
        view.invalidate()
    }

    /** The camera that shows the coordinates within the view less the padding, in Web Mercator with 512-pixel tiles. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?): CameraOptions {
        // Bearing and pitch only pass through; Mapbox fits the coordinates to the rotated, tilted
        // view, but here the zoom is found as if both were zero.
        val xs = coordinates.map { (it.longitude() + 180) / 360 }
        val ys = coordinates.map { (1 - ln(tan(PI / 4 + Math.toRadians(it.latitude()) / 2)) / PI) / 2 }
        val width = (view.width - padding.left - padding.right).coerceAtLeast(1.0)
        val height = (view.height - padding.top - padding.bottom).coerceAtLeast(1.0)
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val zoom = if (spanX == 0.0 && spanY == 0.0) MAX_ZOOM else log2(minOf(width / (spanX * TILE_SIZE), height / (spanY * TILE_SIZE))).coerceIn(0.0, MAX_ZOOM)
        val centerY = (ys.max() + ys.min()) / 2
        val center = Point.fromLngLat((xs.max() + xs.min()) / 2 * 360 - 180, Math.toDegrees(atan(sinh(PI * (1 - 2 * centerY)))))
        return CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()
    }

    private companion object {
        const val MAX_ZOOM = 22.0
        const val TILE_SIZE = 512.0
    }
}
