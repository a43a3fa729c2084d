package eu.velromex.client.utils.trail

import android.graphics.Color
import android.graphics.Path
import eu.velromex.library.utils.hmswrappers.maps.common.CameraPosition
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Projection

/**
 * A route drawn by a [RouteOverlayView]; built with [Builder] and taken off with [remove].
 */
class OverlayPolyline private constructor(
    private val view: RouteOverlayView,
    val routeType: RouteOverlayView.RouteType,
    val cameraPosition: CameraPosition?,
    val projection: Projection?,
    val latLngs: List<LatLng>,
    val bottomLayerColor: Int,
    val topLayerColor: Int
) {

    fun remove() = view.removeRoute(this)

    /**
     * The route in screen coordinates; empty without a projection.
     */
    internal fun toPath(projection: Projection?): Path = Path().apply {
        projection ?: return@apply
        latLngs.forEachIndexed { index, latLng ->
            val point = projection.toScreenLocation(latLng)
            if (index == 0) moveTo(point.x.toFloat(), point.y.toFloat()) else lineTo(point.x.toFloat(), point.y.toFloat())
        }
    }

    class Builder(private val view: RouteOverlayView) {
        private var routeType = RouteOverlayView.RouteType.PATH
        private var cameraPosition: CameraPosition? = null
        private var projection: Projection? = null
        private var latLngs: List<LatLng> = emptyList()
        private var bottomLayerColor = Color.GRAY
        private var topLayerColor = Color.BLACK

        fun setRouteType(routeType: RouteOverlayView.RouteType) = apply { this.routeType = routeType }
        fun setCameraPosition(cameraPosition: CameraPosition) = apply { this.cameraPosition = cameraPosition }
        fun setProjection(projection: Projection) = apply { this.projection = projection }
        fun setLatLngs(latLngs: List<LatLng>) = apply { this.latLngs = latLngs }
        fun setBottomLayerColor(color: Int) = apply { bottomLayerColor = color }
        fun setTopLayerColor(color: Int) = apply { topLayerColor = color }

        fun create(): OverlayPolyline =
            OverlayPolyline(view, routeType, cameraPosition, projection, latLngs, bottomLayerColor, topLayerColor)
                .also { view.addRoute(it) }
    }
}
