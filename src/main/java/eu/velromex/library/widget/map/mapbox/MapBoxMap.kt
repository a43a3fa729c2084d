/*
 * Wraps a Mapbox MapView in a LinearLayout and drives it for driving: it follows GPS fixes with an
 * animated camera and puck, frames previews of a pickup or upcoming pickup, and draws a directions
 * route. During navigation it matches each fix to that route to snap position and heading, counts
 * off-route fixes to request a reroute, and reports progress to a NavigationListener. Map features
 * live in GeoJSON sources and layers that are removed and recreated by fixed IDs inside getStyle
 * callbacks, and each new day or night style load re-adds them through initLocationComponent.
 * Preview and navigation flags, the last route and its points sit in the companion object, so
 * every instance shares them. The init block inflates the layout and finds the MapView before
 * onMapReady loads the first style, whose callback sets up the puck and layers and moves the
 * camera.
 */
package eu.velromex.library.widget.map.mapbox

import androidx.core.graphics.drawable.toBitmap
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

import eu.velromex.library.R
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsRoute
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.theme.ThemeHelper
import eu.velromex.library.utils.theme.ThemeHelper.ThemeMode
import eu.velromex.library.widget.map.DayNightThemeListener
import eu.velromex.library.widget.map.MapTheme
import eu.velromex.library.widget.map.NavigationListener
import eu.velromex.library.widget.map.SunriseSunsetCalculator

import kotlin.math.max
import kotlin.math.min

/**
 * Public calls from the host (setGpsPosition, preview, navigation and style methods) funnel into
 * private helpers that reach the map through getMapboxMap().getStyle, so work inside those
 * callbacks runs when a style is available rather than at the moment of the call.
 */
@Suppress("UNUSED_VARIABLE", "unused", "DEPRECATION")
class MapBoxMap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Companion members are shared by every MapBoxMap instance: route state and the three started
     * flags set through one map are seen by any other, and they outlive the view.
     */
    companion object {
        private const val MAPBOX_DAY_STYLE = "mapbox://styles/examplemaps/clcqhhu5f006s14qh7p08nn3e"
        private const val MAPBOX_NIGHT_STYLE = "mapbox://styles/examplemaps/clcqhcl6v000414o1ecrao076"
        /**
         * Source, layer and image IDs used to find and remove runtime map features; every recreate
         * step removes by these IDs first, so giving two features one ID would make one remove the
         * other.
         */
        private const val VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID = "VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID = "VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID = "VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID"
        private const val VELROMEX_DIRECTIONS_ROUTE_LAYER_ID = "VELROMEX_DIRECTIONS_ROUTE_LAYER_ID"
        private const val VELROMEX_DIRECTIONS_PICKUP_LAYER_ID = "VELROMEX_DIRECTIONS_PICKUP_LAYER_ID"
        private const val VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID = "VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID"
        private const val VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID = "VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID"
        private const val VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID = "VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID"
        private const val VELROMEX_CIRCLE_SOURCE_ID = "VELROMEX_CIRCLE_SOURCE_ID"
        private const val VELROMEX_CIRCLE_LAYER_ID = "VELROMEX_CIRCLE_LAYER_ID"
        private const val VELROMEX_CIRCLE_BORDER_LAYER_ID = "VELROMEX_CIRCLE_BORDER_LAYER_ID"
        private const val VELROMEX_LOCATION_PREVIEW_LAYER_ID = "VELROMEX_LOCATION_PREVIEW_LAYER_ID"
        private const val VELROMEX_LOCATION_PREVIEW_IMAGE_ID = "VELROMEX_LOCATION_PREVIEW_IMAGE_ID"
        private const val VELROMEX_LOCATION_PREVIEW_SOURCE_ID = "VELROMEX_LOCATION_PREVIEW_SOURCE_ID"

        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID"
        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID"
        private const val VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID = "VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID"

        private const val ROUTE_LINE_WIDTH = 14.0
        /**
         * addLayerAbove places the route line relative to this layer ID of the loaded style.
         */
        private const val VELROMEX_DIRECTIONS_ROUTE_ABOVE_LAYER_ID = "bridge-motorway-trunk"
        /**
         * Circles, markers and preview icons are all added below this layer, which keeps the
         * location puck drawn over them.
         */
        private const val VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID = "mapbox-location-indicator-layer"
        private const val DEFAULT_PITCH = 55.0
        /**
         * Starting zoom for following; setZoomLevelSpeed lowers it to 17 or 16 at higher speeds
         * and returns to it when slow, and preview framing never zooms in past one level below it.
         */
        private const val DEFAULT_ZOOM_LEVEL = 18.0

        /**
         * Fix-to-route distance under which a fix is snapped onto the route and its heading
         * replaced by the segment heading; compared with RouteClosestPoint.distanceToRoute.
         */
        private const val POSITIONS_MATCH_TOLERANCE = 10

        /**
         * Three consecutive off-route fixes, or three consecutive heading mismatches, trigger a
         * reroute request; a fix more than 30 from the route counts as off-route, and a bearing
         * more than 45 degrees from the segment counts as a mismatch.
         */
        private const val BAD_POSITIONS_ALLOWED_BEFORE_REROUTING = 3
        private const val BAD_POSITIONS_DISTANCE_TOLERANCE = 30
        private const val BAD_POSITIONS_HEADING_TOLERANCE = 45f
        /**
         * Duration in ms for camera eases and puck moves between fixes; instant updates use 0
         * instead.
         */
        private const val TRANSITION_DURATION = 1000L

        /**
         * Minimum ServerTime gap between automatic day/night recalculations.
         */
        private const val TEN_MINUTES = 10 * 60 * 1000L

        /**
         * Last route passed to drawRoute, kept for restartLastNavigation and for scaling progress
         * into remaining distance and duration; clearRoute resets it.
         */
        private var lastDirectionsRoute: DirectionsRoute? = null

        /**
         * Readable from outside but set only here: locationPreviewStarted stops the camera from
         * following fixes, and navigationStarted sends each fix through route matching.
         */
        var locationPreviewStarted = false
            private set
        var upcomingLocationPreviewStarted = false
            private set
        var navigationStarted = false
            private set

        /**
         * Points framed by the last preview camera, replayed by showCurrentPositionFixed; the
         * default holds two blank Locations so indexes 0 and 1 exist before any preview.
         */
        private var lastLocationPreviewPoints: List<Location> = listOf(Location(""), Location(""))

        /**
         * Padding as fractions of map height and width, turned into pixels by getMapPadding.
         * Following uses half the height as top padding, which moves the focus point toward the
         * lower part of the view; the location preview keeps 20% of the height clear at the
         * bottom.
         */
        private val FOLLOWING_PADDING_AS_PERCENTAGES = EdgeInsets(0.5, 0.0, 0.0, 0.0)
        private val OVERVIEW_PADDING_AS_PERCENTAGES = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        private val LOCATION_PREVIEW_PADDING_AS_PERCENTAGES = EdgeInsets(0.0, 0.0, 0.2, 0.0)
        /**
         * Camera limits applied while following: longitude 20 to 31, latitude 43 to 49, with zoom
         * kept at 10 or above by setMapBounds.
         */
        private val FOLLOWING_MAP_BOUNDS = CoordinateBounds(
            Point.fromLngLat(20.0, 43.0),
            Point.fromLngLat(31.0, 49.0),
            false
        )

        private val ROUTE_DEFAULT_COLOR = Color.parseColor("#56A8FB")

        /**
         * Decoded coordinates of the route currently drawn; onNewNavigationLocation matches fixes
         * against these and checkReroute takes the last one as the reroute target.
         */
        private val lastRoute: MutableList<Point> = mutableListOf()
    }

    var lifecycleOwner: LifecycleOwner? = null

    private var navigationListener: NavigationListener? = null

    /**
     * Diagnostic text per navigation fix: distance to route, matched index, matching time in ms
     * and off-route count.
     */
    private val testRouteString = MutableLiveData<String>()

    private var dayNightThemeListener: DayNightThemeListener? = null
    /**
     * ServerTime of the last automatic theme calculation; the initial 0 lets the first AUTO check
     * run at once.
     */
    private var lastDayNightCalculation = 0L

    /**
     * Consecutive-mismatch counters; each resets to 0 on a good fix or after it triggers a
     * reroute.
     */
    private var routeBadHeadingCount = 0
    private var routeBadPositionsCount = 0

    /**
     * Segment heading applied to the fix when it is close to the route, null when off-route or
     * after stopNavigation.
     */
    private var overrideHeading: Float? = null


    /**
     * Circles passed to addCircles by initLocationComponent after every style load.
     */
    private val circlesDrawn = mutableListOf<CircleSpecs>()

    private val mapView: MapView
    private val inflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    /**
     * Zoom chosen by setZoomLevelSpeed; it persists between fixes so the speed hysteresis can
     * compare against it.
     */
    private var currentZoomLevel = DEFAULT_ZOOM_LEVEL

    /**
     * Puck image for raw device fixes; bearingPuckMatch replaces it when the fix provider is
     * "nearest".
     */
    private val bearingPuckDevice = ContextCompat.getDrawable(
        context, R.drawable.mapbox_navigation_puck_icon_blue
    )
    private val bearingPuckMatch = ContextCompat.getDrawable(
        context, R.drawable.mapbox_navigation_puck_icon_yellow
    )

    /**
     * Provider "none" marks that no fix has arrived yet; setGpsPosition treats the first real fix
     * as instant and setNewLocationOnMap ignores this placeholder.
     */
    private var lastLocation: Location = Location("none")
    /**
     * Receives each fix from setNewLocationOnMap and moves the puck of the Mapbox location plugin.
     */
    private val locationProvider = MapBoxLocationProvider()

    /**
     * Animator settings passed to changePosition: normal fixes animate over TRANSITION_DURATION,
     * instant ones jump.
     */
    private val locationPuckTransitionOptions: (ValueAnimator.() -> Unit) = {
        duration = TRANSITION_DURATION
    }
    private val instantLocationPuckTransitionOptions: (ValueAnimator.() -> Unit) = {
        duration = 0
    }

    val mapBoxMap: MapboxMap
        get() = mapView.getMapboxMap()

    /**
     * After a rotation or other configuration change, waits 500 ms on the main thread, turns
     * following back on and jumps the camera to the last fix; the padding then comes from the
     * map's size at that moment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Handler(Looper.getMainLooper()).postDelayed({
            shouldFollowPosition = true
            setNewLocationOnMap(true)
        }, 500)
    }

    fun setDayNightThemeListener(dayNightThemeListener: DayNightThemeListener) {
        this.dayNightThemeListener = dayNightThemeListener
    }

    /**
     * Entry point for each GPS fix. The fix replaces lastLocation before matching, so
     * onNewNavigationLocation can snap its position and bearing in place before
     * setNewLocationOnMap draws it; the very first fix is drawn instantly.
     */
    fun setGpsPosition(location: Location) {
        var isFirst = false
        if (lastLocation.provider.equals("none")) {
            isFirst = true
        }
        lastLocation = location

        if (navigationStarted) {
            onNewNavigationLocation()
        }

        setNewLocationOnMap(isFirst)
    }

    /**
     * Recenters on demand: during a location preview it reframes the saved preview points,
     * otherwise it turns following on, resets the zoom to the slow-speed level by passing speed 0,
     * and jumps to the last fix.
     */
    fun showCurrentPositionFixed() {
        if (locationPreviewStarted) {
            setPreviewCamera(lastLocationPreviewPoints[0], lastLocationPreviewPoints[1])
        } else {
            onCameraTrackingSet()
            setZoomLevelSpeed(0f)
            setNewLocationOnMap(true)
        }
    }

    /**
     * The flag is set before the camera moves so incoming fixes stop pulling the camera away from
     * the preview. The pickup marker is written after its source and layer are rebuilt, and the
     * optional route is drawn without start or finish icons.
     */
    fun showLocationPreview(
        currentLocation: Location, pickupLocation: Location, route: DirectionsRoute? = null
    ) {
        locationPreviewStarted = true
        setPreviewCamera(currentLocation, pickupLocation)

        mapView.getMapboxMap().getStyle { mapStyle ->
            recreateLocationPreviewSourcesAndLayers(mapStyle)
            val lineSource = mapStyle.getSourceAs<GeoJsonSource>(VELROMEX_LOCATION_PREVIEW_SOURCE_ID)
            lineSource?.featureCollection(
                FeatureCollection.fromFeature(Feature.fromGeometry(pickupLocation.toPoint()))
            )
        }

        if (route != null) {
            drawRoute(route)
        }
    }

    /**
     * Frames the last fix, the destination and the upcoming pickup together and marks the pickup
     * with a red-tinted icon. setNewLocationOnMap checks only locationPreviewStarted, so fixes
     * keep moving the camera while this preview is shown.
     */
    fun showUpcomingLocationPreview(
        destinationLocation: Location, upcomingPickupLocation: Location,
        route: DirectionsRoute? = null
    ) {
        upcomingLocationPreviewStarted = true
        setPreviewCamera(listOf(lastLocation, destinationLocation, upcomingPickupLocation))
        showUpcomingLocation(upcomingPickupLocation)

        if (route != null) {
            drawRoute(route)
        }
    }

    /**
     * Rebuilds the upcoming-pickup source and layer and puts one point feature on it; callable
     * alone to place the marker without reframing.
     */
    fun showUpcomingLocation(upcomingPickupLocation: Location) {
        mapView.getMapboxMap().getStyle { mapStyle ->
            recreateUpcomingLocationPreviewSourcesAndLayers(mapStyle)
            val lineSource =
                mapStyle.getSourceAs<GeoJsonSource>(VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID)
            lineSource?.featureCollection(
                FeatureCollection.fromFeature(Feature.fromGeometry(upcomingPickupLocation.toPoint()))
            )
        }
    }

    /**
     * Does nothing unless a location preview is active. Removes the pickup marker, flies back to
     * the following camera inside the style callback, and clears any drawn route, which also drops
     * lastDirectionsRoute.
     */
    fun hideLocationPreview() {
        if (!locationPreviewStarted) return
        locationPreviewStarted = false

        mapView.getMapboxMap().getStyle { mapStyle ->
            clearLocationPreviewSourcesAndLayer(mapStyle)
            setFollowingCamera()
        }

        clearRoute()
    }

    /**
     * Returns the camera to following; the upcoming-pickup marker stays on the map unless
     * clearMarker is true.
     */
    fun hideUpcomingLocationPreview(clearMarker: Boolean = false) {
        upcomingLocationPreviewStarted = false

        mapView.getMapboxMap().getStyle { mapStyle ->
            if (clearMarker) {
                clearUpcomingLocationPreviewSourcesAndLayer(mapStyle)
            }

            setFollowingCamera()
        }
    }

    /**
     * Draws the route with only the finish icon, then, once the sources are filled, reports the
     * full route distance and duration as starting values. navigationStarted is set before
     * drawing, so every later fix is matched against lastRoute.
     */
    fun startNavigation(route: DirectionsRoute, listener: NavigationListener? = null) {
        navigationListener = listener
        navigationStarted = true
        drawRoute(route, true, false) {
            navigationListener?.onNavigationStarted(
                route.distance().toFloat(), route.duration()
            )
        }
    }

    /**
     * Restarts with the route kept in the companion object; does nothing once clearRoute has reset
     * it, as stopNavigation and hideLocationPreview do.
     */
    fun restartLastNavigation(listener: NavigationListener? = null) {
        lastDirectionsRoute?.let { startNavigation(it, listener) }
    }

    /**
     * The listener hears of completion before it is dropped; heading override and route state are
     * reset so later fixes are drawn unmatched.
     */
    fun stopNavigation() {
        navigationListener?.onNavigationCompleted()
        navigationListener = null

        navigationStarted = false

        overrideHeading = null
        clearRoute()
    }

    fun drawPreviewRoute(route: DirectionsRoute) {
        drawRoute(route)
    }

    /**
     * Replaces any existing circle features: the old layers and source are removed, then a
     * translucent green fill and a round-capped dotted outline are added under the location
     * indicator layer, both reading one GeoJSON source built by MapBoxUtils.
     */
    fun addCircles(circles: List<CircleSpecs>) {
        val featureCollection = MapBoxUtils.getCirclesFeatureCollection(circles)
        mapView.getMapboxMap().getStyle { mapStyle ->
            removeAllCircles(mapStyle)
            mapStyle.addSource(geoJsonSource(VELROMEX_CIRCLE_SOURCE_ID) {
                featureCollection(featureCollection)
            })

            mapStyle.addLayerBelow(fillLayer(
                VELROMEX_CIRCLE_LAYER_ID, VELROMEX_CIRCLE_SOURCE_ID
            ) {
                fillColor(Color.GREEN)
                fillOpacity(0.1)
            }, VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID)

            mapStyle.addLayerBelow(lineLayer(
                VELROMEX_CIRCLE_BORDER_LAYER_ID, VELROMEX_CIRCLE_SOURCE_ID
            ) {
                lineCap(LineCap.ROUND)
                lineWidth(2.0)
                lineDasharray(listOf(0.0, 2.0))
            }, VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID)
        }
    }

    /**
     * Runs once from init. The first style follows the current app theme, and the puck, layers and
     * camera are set only in its load callback, when the style exists.
     */
    private fun onMapReady() {
        mapView.scalebar.enabled = false
        mapView.compass.enabled = false

        mapView.gestures.scrollEnabled = true

        val mapStyle = getMapStyleFromTheme(ThemeHelper.currentTheme)
        mapView.getMapboxMap().loadStyleUri(mapStyle) { style ->
            initLocationComponent(style, true)
            setFollowingCamera()
            showCurrentPositionFixed()
        }
    }

    private fun setPreviewCamera(currentLocation: Location, pickupLocation: Location) {
        setPreviewCamera(listOf(currentLocation, pickupLocation))
    }

    /**
     * Fits all given points with the current bearing and pitch and 20% bottom padding, then caps
     * the zoom at DEFAULT_ZOOM_LEVEL and backs out one more level. Example: a fitted zoom of 15.3
     * becomes 14.3, and a fitted zoom of 19 becomes 18 - 1 = 17. The bearing is then set to the
     * last fix's bearing.
     */
    private fun setPreviewCamera(coordinatesList: List<Location>) {
        lastLocationPreviewPoints = coordinatesList

        val mapboxMap = mapView.getMapboxMap()

        val coordinates = coordinatesList.map { it.toPoint() }

        val cameraOptions = mapboxMap.cameraForCoordinates(
            coordinates, getMapPadding(LOCATION_PREVIEW_PADDING_AS_PERCENTAGES),
            mapView.getMapboxMap().cameraState.bearing, mapView.getMapboxMap().cameraState.pitch
        )

        val newCameraOptions = cameraOptions.toBuilder()
            .apply {
                zoom(min(cameraOptions.zoom ?: DEFAULT_ZOOM_LEVEL, DEFAULT_ZOOM_LEVEL) - 1.0)
                bearing(lastLocation.bearing.toDouble())
            }
            .build()

        mapView.camera.flyTo(newCameraOptions)
    }

    /**
     * Restores the following bounds and flies to the last fix at the default zoom with top-half
     * padding; bearing and pitch stay as they are until the next fix eases them.
     */
    private fun setFollowingCamera() {
        setMapBounds()

        mapView.camera.flyTo(
            CameraOptions.Builder().center(lastLocation.toPoint()).zoom(DEFAULT_ZOOM_LEVEL)
                .padding(getMapPadding(FOLLOWING_PADDING_AS_PERCENTAGES)).build()
        )
    }

    /**
     * Limits the camera to the given box and keeps zoom at or above 10.
     */
    private fun setMapBounds(bounds: CoordinateBounds = FOLLOWING_MAP_BOUNDS) {
        val boundsOptions =
            CameraBoundsOptions.Builder().bounds(bounds).minZoom(10.0).build()
        mapView.getMapboxMap().setBounds(boundsOptions)
    }

    /**
     * Turns fractional padding into pixels from the MapView's current size. Example: a 1080 by
     * 2000 view with following padding gives top 0.5 × 2000 = 1000 px and zero on the other sides.
     * Before layout both sizes are 0, so all padding is 0.
     */
    private fun getMapPadding(percentages: EdgeInsets): EdgeInsets {
        val height = mapView.height
        val width = mapView.width

        Logger.d("height: $height, width: $width")

        return EdgeInsets(
            percentages.top * height.toDouble(),
            percentages.left * width.toDouble(),
            percentages.bottom * height.toDouble(),
            percentages.right * width.toDouble()
        )
    }

    /**
     * Called after each style load. Sets the blue bearing puck and the shared provider, then
     * re-adds circles and empty directions sources and layers, since a newly loaded style holds
     * none of them. On loads after the first, the listener hears DAY only when the day style URI
     * is loaded, NIGHT otherwise.
     */
    private fun initLocationComponent(mapStyle: Style, isInit: Boolean = false) {
        mapView.location.apply {
            locationPuck = LocationPuck2D(bearingImage = bearingPuckDevice)
            setLocationProvider(locationProvider)
            enabled = true
        }

        addCircles(circlesDrawn)
        recreateDirectionsSourcesAndLayers(mapStyle)

        if (!isInit) {
            dayNightThemeListener?.onThemeChanged(
                if (mapStyle.styleURI == MAPBOX_DAY_STYLE) MapTheme.DAY else MapTheme.NIGHT
            )
        }
    }

    /**
     * Cleared when the user starts panning; set again by onCameraTrackingSet, by a configuration
     * change, or by any fix with speed above 10.
     */
    private var shouldFollowPosition = true

    /**
     * Draws lastLocation: picks the puck image, updates zoom from speed, eases the camera unless a
     * location preview is on or the user panned, moves the puck through the provider, and may
     * switch the day/night style. Providers "other", "none" and "empty" skip all of it.
     */
    private fun setNewLocationOnMap(instant: Boolean = false) {
        if (listOf("other", "none", "empty").contains(lastLocation.provider)) {
            return
        }

        // Fast movement overrides a manual pan, so above speed 10 the camera follows again.
        if (lastLocation.speed > 10) {
            shouldFollowPosition = true
        }

        var bearingPuck = bearingPuckDevice
        if (lastLocation.provider == "nearest") {
            bearingPuck = bearingPuckMatch
        }

        // A new puck is assigned only when the wanted image differs from the current one, not on
        // every fix.
        if ((mapView.location.locationPuck as LocationPuck2D).bearingImage != bearingPuck) {
            mapView.location.locationPuck = LocationPuck2D(bearingImage = bearingPuck)
        }

        setZoomLevelSpeed(lastLocation.speed)

        // Center, bearing, zoom and pitch are set on each fix with a linear interpolator, so eases
        // of equal length run at a steady rate.
        if (!locationPreviewStarted && shouldFollowPosition) {
            mapView.camera.easeTo(
                CameraOptions.Builder().center(lastLocation.toPoint()).bearing(
                    lastLocation.bearing.toDouble()
                ).zoom(currentZoomLevel).pitch(DEFAULT_PITCH)
                    .padding(getMapPadding(FOLLOWING_PADDING_AS_PERCENTAGES)).build(),
                MapAnimationOptions.Builder().duration(if (instant) 0 else TRANSITION_DURATION)
                    .interpolator(LinearInterpolator()).build()
            )
        }

        // The same option set goes to both animator arguments, so the two animations share one
        // duration.
        locationProvider.changePosition(
            lastLocation, if (instant) instantLocationPuckTransitionOptions
            else locationPuckTransitionOptions, if (instant) instantLocationPuckTransitionOptions
            else locationPuckTransitionOptions
        )

        // Called on every drawn fix; setDayNightTheme itself limits how often the sun is
        // calculated.
        setDayNightTheme(lastLocation.latitude, lastLocation.longitude)
    }

    /**
     * Both tracking toggles also add or remove the move listener, so only the first pan after
     * tracking is set dismisses it.
     */
    private fun onCameraTrackingSet() {
        shouldFollowPosition = true
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    private fun onCameraTrackingDismissed() {
        shouldFollowPosition = false
        mapView.gestures.removeOnMoveListener(onMoveListener)
    }

    // Zoom levels switch with a speed hysteresis so the camera does not flicker between levels
    private fun setZoomLevelSpeed(speed: Float) {
        // Three bands whose switch points overlap; the zoom changes only when the speed passes the
        // threshold tied to the current level. Example: at 18, speed 30 gives 17 (at least 25)
        // while speed 22 keeps 18. At 17, speed 15 keeps 17 and only 10 or less returns to 18.
        // Speed 70 gives 16, and at 16 speed 50 keeps 16 because neither condition for 17 holds.
        if (speed <= 20f) {
            if (currentZoomLevel < 18.0 && speed <= 10f) {
                currentZoomLevel = 18.0
            }
        } else if (speed <= 55f) {
            if (currentZoomLevel <= 17.0 && speed <= 40f || currentZoomLevel >= 17.0 && speed >= 25f) {
                currentZoomLevel = 17.0
            }
        } else {
            if (currentZoomLevel >= 16.0 && speed >= 60f) {
                currentZoomLevel = 16.0
            }
        }
    }

    /**
     * Remembers the route, decodes its polyline geometry at precision 6 into one LineString
     * feature, and hands it to the sources; the route must carry a geometry, as a null one throws.
     */
    private fun drawRoute(
        route: DirectionsRoute, withFinishIcon: Boolean = false, withStartIcon: Boolean = false,
        onDrawFinished: (() -> Unit)? = null
    ) {
        lastDirectionsRoute = route

        fillDirectionsSourcesWithData(
            FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    LineString.fromPolyline(route.geometry()!!, 6)
                )
            ), withFinishIcon, withStartIcon
        ) {
            onDrawFinished?.invoke()
        }
    }

    /**
     * Inside one getStyle callback: recreates the directions sources and layers, fills the route
     * line, copies its coordinates into lastRoute for navigation matching, optionally writes the
     * first and last points to the pickup and destination sources, then calls onFillReady.
     */
    private fun fillDirectionsSourcesWithData(
        lineData: FeatureCollection, withFinishIcon: Boolean, withStartIcon: Boolean,
        onFillReady: (() -> Unit)? = null
    ) {
        mapView.getMapboxMap().getStyle { mapStyle ->
            recreateDirectionsSourcesAndLayers(mapStyle)

            val lineSource = mapStyle.getSourceAs<GeoJsonSource>(VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID)
            lineSource?.featureCollection(lineData)

            // Only the first feature is read; drawRoute passes a collection holding one feature.
            val feature = lineData.features()?.first()
            val lineString = feature?.geometry() as? LineString
            lineString?.coordinates()?.let {
                lastRoute.clear()
                lastRoute.addAll(it)
            }

            if (withStartIcon && lineString != null) {
                val startingPoint = lineString.coordinates().first()

                startingPoint?.let {
                    Logger.d("Drawing first point: ${it.latitude()}, ${it.longitude()}")
                    mapStyle.getSourceAs<GeoJsonSource>(VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID)
                        ?.featureCollection(
                            FeatureCollection.fromFeature(Feature.fromGeometry(it))
                        )
                }
            }

            if (withFinishIcon && lineString != null) {
                val endingPoint = lineString.coordinates().last()

                endingPoint?.let {
                    Logger.d("Drawing last point: ${it.latitude()}, ${it.longitude()}")
                    mapStyle.getSourceAs<GeoJsonSource>(VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID)
                        ?.featureCollection(
                            FeatureCollection.fromFeature(Feature.fromGeometry(it))
                        )
                }
            }

            // Runs after the sources hold data, so startNavigation reports its start values only
            // once the route is on the map.
            onFillReady?.invoke()
        }
    }

    /**
     * The style layers are removed inside a callback, while lastRoute and lastDirectionsRoute are
     * cleared at once, so navigation matching stops finding route points from the next fix on.
     */
    private fun clearRoute() {
        mapView.getMapboxMap().getStyle { mapStyle ->
            clearDirectionsSourcesAndLayers(mapStyle)
        }

        lastRoute.clear()
        lastDirectionsRoute = null
    }

    /**
     * Matches lastLocation to lastRoute and times the match; index -1 means no match, and then
     * nothing is adjusted or reported. Order matters: adjustHeadingAndLocationFromRoute may snap
     * the fix and zero distanceToRoute, so a snapped fix counts as on-route in checkReroute, and
     * progress uses the same index.
     */
    private fun onNewNavigationLocation() {
        val startTime = System.currentTimeMillis()
        val closestPoint = MapBoxUtils.getRouteClosestPointFrom(lastLocation.toPoint(), lastRoute)
        val pointMatchingTime = System.currentTimeMillis() - startTime

        if (closestPoint.index != -1) {
            adjustHeadingAndLocationFromRoute(closestPoint)

            checkReroute(closestPoint)

            onNavigationProgress(closestPoint)
        }

        testRouteString.postValue(
            "${
                String.format(
                    "%.2f",
                    closestPoint.distanceToRoute
                )
            }m | ${closestPoint.index} | $pointMatchingTime ms | bad: $routeBadPositionsCount"
        )
    }

    /**
     * A fix more than 30 from the route increments the position counter and any closer fix resets
     * it. Example: distances 35, 40, 50 give counts 1, 2, 3, a reroute from lastLocation toward
     * the route's last point, and the count back at 0; 35, 5, 40 never reaches 3. The heading
     * counter, updated earlier for the same fix, is checked only when the position check does not
     * fire.
     */
    private fun checkReroute(closestPoint: RouteClosestPoint) {
        routeBadPositionsCount = if (closestPoint.distanceToRoute > BAD_POSITIONS_DISTANCE_TOLERANCE) {
            ++routeBadPositionsCount
        } else {
            0
        }

        if (routeBadPositionsCount >= BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
            routeBadPositionsCount = 0

            navigationListener?.onNavigationReroute(lastLocation, lastRoute.last().toLocation())
        } else if (routeBadHeadingCount >= BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
            routeBadHeadingCount = 0

            navigationListener?.onNavigationReroute(lastLocation, lastRoute.last().toLocation())
        }
    }

    /**
     * Needs the matched point and the next one to form a segment; when the match is the last route
     * point it returns before any heading or position change.
     */
    private fun adjustHeadingAndLocationFromRoute(closestPoint: RouteClosestPoint) {
        val closestPointFrom =
            lastRoute.getOrNull(closestPoint.index) ?: return
        val closestPointTo =
            lastRoute.getOrNull(closestPoint.index + 1) ?: return

        val segmentHeading = MapBoxUtils.getSegmentHeading(
            closestPointFrom, closestPointTo
        ).toFloat()

        // Within 10 of the route the segment heading is compared with the fix's bearing as the
        // smaller angle between them. Example: bearing 350 and segment 10 give 340, folded to 20,
        // within 45, so the counter resets and the bearing becomes 10. Bearing 90 and segment 180
        // give 90, a mismatch. From the third mismatch in a row the fix keeps its own bearing.
        overrideHeading = if (closestPoint.distanceToRoute < POSITIONS_MATCH_TOLERANCE) {
            segmentHeading
        } else null

        overrideHeading?.let {
            var headingDifference =
                max(lastLocation.bearing, overrideHeading ?: 0f) - min(
                    lastLocation.bearing, overrideHeading ?: 0f
                )

            if (headingDifference > 180f) {
                headingDifference = 360 - headingDifference
            }

            if (headingDifference > BAD_POSITIONS_HEADING_TOLERANCE) {
                ++routeBadHeadingCount
            } else {
                routeBadHeadingCount = 0
            }

            if (routeBadHeadingCount < BAD_POSITIONS_ALLOWED_BEFORE_REROUTING) {
                overrideHeading?.let {
                    lastLocation.bearing = it
                }
            }
        }

        // A fix within 10 is moved onto the matched route point and its distance set to 0, which
        // the reroute check and the diagnostic text then see.
        if (closestPoint.distanceToRoute < POSITIONS_MATCH_TOLERANCE) {
            lastLocation.latitude = closestPoint.lat
            lastLocation.longitude = closestPoint.lon

            closestPoint.distanceToRoute = 0.0
        }
    }

    private fun onNavigationProgress(closestPoint: RouteClosestPoint) {
        // Progress is the share of the route's segments still ahead of the matched index.
        // Example: index 30 of 121 points (last index 120) gives 1 - 30/120 = 0.75. A route of
        // fewer than two points yields 0 and reports completion.
        val lastIndex = lastRoute.size - 1
        val progress = if (lastIndex > 0) 1f - (closestPoint.index.toFloat() / lastIndex.toFloat()) else 0f

        // Progress reaches exactly 0 only when the matched index is the last route point or the
        // route has fewer than two points, so completion is reported from here rather than from
        // distance.
        if (progress == 0f) {
            navigationListener?.onNavigationCompleted()
        } else {
            lastDirectionsRoute?.let { directionsRoute ->
                navigationListener?.onNavigationUpdate(
                    (progress.toDouble() * directionsRoute.distance()).toFloat(),
                    (progress.toDouble() * directionsRoute.duration())
                )
            }
        }
    }

    /**
     * Adds empty route, pickup and destination sources, the route line above the anchor road
     * layer, and the destination icon layer; callers clear first through
     * recreateDirectionsSourcesAndLayers.
     */
    private fun createDirectionsSourcesAndLayers(mapStyle: Style) {
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID))
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID))
        mapStyle.addSource(geoJsonSource(VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID))

        mapStyle.addLayerAbove(lineLayer(
            VELROMEX_DIRECTIONS_ROUTE_LAYER_ID, VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID
        ) {
            lineWidth(ROUTE_LINE_WIDTH)
            lineColor(ROUTE_DEFAULT_COLOR)
            lineCap(LineCap.ROUND)
        }, VELROMEX_DIRECTIONS_ROUTE_ABOVE_LAYER_ID)

        addImageLayer(
            mapStyle, getClientIconDrawable(), VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID,
            VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID, VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID,
            clientSymbolLayerDsl
        )
    }

    private fun recreateDirectionsSourcesAndLayers(mapStyle: Style) {
        clearDirectionsSourcesAndLayers(mapStyle)
        createDirectionsSourcesAndLayers(mapStyle)
    }

    /**
     * Layers are removed before the sources they read from, since a source still used by a layer
     * cannot be removed.
     */
    private fun clearDirectionsSourcesAndLayers(mapStyle: Style) {
        removeAllDirectionsLayers(mapStyle)
        removeAllDirectionsSources(mapStyle)
    }

    private fun clearLocationPreviewSourcesAndLayer(mapStyle: Style) {
        removeLayerIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_LAYER_ID)
        removeStyleImageIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_IMAGE_ID)
        removeSourceIfExists(mapStyle, VELROMEX_LOCATION_PREVIEW_SOURCE_ID)
    }

    private fun clearUpcomingLocationPreviewSourcesAndLayer(mapStyle: Style) {
        removeLayerIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID)
        removeStyleImageIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID)
        removeSourceIfExists(mapStyle, VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID)
    }

    /**
     * Same remove-then-add pattern for the pickup preview marker, using the theme-tinted client
     * icon.
     */
    private fun recreateLocationPreviewSourcesAndLayers(mapStyle: Style) {
        clearLocationPreviewSourcesAndLayer(mapStyle)

        mapStyle.addSource(geoJsonSource(VELROMEX_LOCATION_PREVIEW_SOURCE_ID))

        addImageLayer(
            mapStyle, getClientIconDrawable(),
            VELROMEX_LOCATION_PREVIEW_IMAGE_ID, VELROMEX_LOCATION_PREVIEW_LAYER_ID,
            VELROMEX_LOCATION_PREVIEW_SOURCE_ID, clientSymbolLayerDsl
        )
    }

    private fun recreateUpcomingLocationPreviewSourcesAndLayers(mapStyle: Style) {
        clearUpcomingLocationPreviewSourcesAndLayer(mapStyle)

        mapStyle.addSource(geoJsonSource(VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID))

        addImageLayer(
            mapStyle, getUpcomingClientIconDrawable(),
            VELROMEX_UPCOMING_LOCATION_PREVIEW_IMAGE_ID, VELROMEX_UPCOMING_LOCATION_PREVIEW_LAYER_ID,
            VELROMEX_UPCOMING_LOCATION_PREVIEW_SOURCE_ID, clientSymbolLayerDsl
        )
    }

    /**
     * Loads a fresh icon and tints it white on the night style and black otherwise; the tint is
     * applied in a getStyle callback to the same drawable object that is returned.
     */
    private fun getClientIconDrawable(): Drawable? {
        val clientIconDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_client)

        if (clientIconDrawable != null) {
            mapView.getMapboxMap().getStyle { mapStyle: Style ->
                if (mapStyle.styleURI == MAPBOX_NIGHT_STYLE) {
                    clientIconDrawable.setTint(
                        ContextCompat.getColor(context, R.color.white)
                    )
                } else {
                    clientIconDrawable.setTint(
                        ContextCompat.getColor(context, R.color.black)
                    )
                }
            }
        }

        return clientIconDrawable
    }

    /**
     * Red-tinted variant for the upcoming pickup, the same on every style.
     */
    private fun getUpcomingClientIconDrawable(): Drawable? {
        val clientIconDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_client)

        if (clientIconDrawable != null) {
            clientIconDrawable.setTint(
                ContextCompat.getColor(context, R.color.snackbar_red)
            )
        }

        return clientIconDrawable
    }

    private fun removeAllDirectionsLayers(style: Style) {
        removeLayerIfExists(style, VELROMEX_DIRECTIONS_ROUTE_LAYER_ID)
        removeLayerIfExists(style, VELROMEX_DIRECTIONS_PICKUP_LAYER_ID)
        removeLayerIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_LAYER_ID)

        removeStyleImageIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_IMAGE_ID)
        removeStyleImageIfExists(style, VELROMEX_DIRECTIONS_PICKUP_IMAGE_ID)
    }

    private fun removeAllDirectionsSources(style: Style) {
        removeSourceIfExists(style, VELROMEX_DIRECTIONS_ROUTE_SOURCE_ID)
        removeSourceIfExists(style, VELROMEX_DIRECTIONS_PICKUP_SOURCE_ID)
        removeSourceIfExists(style, VELROMEX_DIRECTIONS_DESTINATION_SOURCE_ID)
    }

    /**
     * Hides the attribution button and logo; called from init after onMapReady.
     */
    private fun removeAttribution() {
        mapView.attribution.updateSettings {
            enabled = false
        }

        mapView.logo.updateSettings {
            enabled = false
        }
    }

    private fun removeAllCircles(style: Style) {
        if (style.styleLayerExists(VELROMEX_CIRCLE_LAYER_ID)) {
            style.removeStyleLayer(VELROMEX_CIRCLE_LAYER_ID)
        }

        if (style.styleLayerExists(VELROMEX_CIRCLE_BORDER_LAYER_ID)) {
            style.removeStyleLayer(VELROMEX_CIRCLE_BORDER_LAYER_ID)
        }

        if (style.styleSourceExists(VELROMEX_CIRCLE_SOURCE_ID)) {
            style.removeStyleSource(VELROMEX_CIRCLE_SOURCE_ID)
        }
    }

    /**
     * Recomputes at most once per ten minutes of ServerTime and only in AUTO mode, unless force is
     * set. A sun height above 0 selects DAY, 0 or below selects NIGHT, applied through
     * setMapStyle, which also changes the app theme.
     */
    private fun setDayNightTheme(lat: Double, lon: Double, force: Boolean = false) {
        if ((ThemeHelper.themeSetting == ThemeMode.AUTO && (ServerTime.currentTimeMillis() - lastDayNightCalculation) >= TEN_MINUTES) || force) {
            lastDayNightCalculation = ServerTime.currentTimeMillis()

            val sunAngle = SunriseSunsetCalculator.calculateSunHeight(lat, lon)
            if (sunAngle > 0) {
                setMapStyle(ThemeMode.DAY)
            } else {
                setMapStyle(ThemeMode.NIGHT)
            }
        }
    }

    /**
     * AUTO forces an immediate sun calculation at the last fix, which calls back here with DAY or
     * NIGHT. For a fixed mode the map style is reloaded only if its URI differs, and the reload
     * callback re-adds puck, circles and directions layers; the app theme is applied either way.
     */
    fun setMapStyle(theme: ThemeMode) {
        if (theme == ThemeMode.AUTO) {
            setDayNightTheme(lastLocation.latitude, lastLocation.longitude, true)
        } else {
            val mapStyle = getMapStyleFromTheme(theme)
            mapView.getMapboxMap().getStyle {
                if (it.styleURI != mapStyle) {
                    mapView.getMapboxMap().loadStyleUri(mapStyle) { style ->
                        initLocationComponent(style)
                    }
                }
            }

            ThemeHelper.applyTheme(theme)
        }
    }

    /**
     * Anything other than NIGHT, AUTO included, maps to the day style.
     */
    private fun getMapStyleFromTheme(theme: ThemeMode): String {
        return when (theme) {
            ThemeMode.NIGHT -> MAPBOX_NIGHT_STYLE
            else -> MAPBOX_DAY_STYLE
        }
    }

    private fun removeLayerIfExists(style: Style, layerId: String) {
        if (style.styleLayerExists(layerId)) {
            style.removeStyleLayer(layerId)
        }
    }

    private fun removeSourceIfExists(style: Style, sourceId: String) {
        if (style.styleSourceExists(sourceId)) {
            style.removeStyleSource(sourceId)
        }
    }

    private fun removeStyleImageIfExists(style: Style, sourceId: String) {
        style.removeStyleImage(sourceId)
    }

    /**
     * Resource-ID overload: loads the drawable and delegates.
     */
    private fun addImageLayer(
        style: Style, drawableRes: Int, imageId: String, layerId: String, sourceId: String,
        extraSymbolStyle: (SymbolLayerDsl.() -> Unit)? = null
    ) {
        addImageLayer(
            style, ContextCompat.getDrawable(context, drawableRes), imageId, layerId,
            sourceId, extraSymbolStyle
        )
    }

    /**
     * Registers the drawable as a style image under imageId and adds a point symbol layer for
     * sourceId below the location indicator layer; a null drawable adds nothing. extraSymbolStyle
     * runs last inside the builder, so its settings replace the defaults set just before it.
     */
    private fun addImageLayer(
        style: Style, drawable: Drawable?, imageId: String, layerId: String, sourceId: String,
        extraSymbolStyle: (SymbolLayerDsl.() -> Unit)? = null
    ) {
        drawable?.let { d ->
            d.toBitmap()?.let {
                style.addImage(
                    imageId,
                    it
                )

                style.addLayerBelow(symbolLayer(layerId, sourceId) {
                    iconImage(imageId)
                    iconAnchor(IconAnchor.BOTTOM_LEFT)
                    iconKeepUpright()
                    iconAllowOverlap(true)
                    symbolPlacement(SymbolPlacement.POINT)
                    extraSymbolStyle?.invoke(this)
                }, VELROMEX_LOCATION_PREVIEW_BELOW_LAYER_ID)
            }
        }
    }

    /**
     * Shrinks client icons to 70% and shifts them 50 to the left of the bottom-left anchor.
     */
    private val clientSymbolLayerDsl = fun SymbolLayerDsl.() {
        iconSize(0.7)
        iconAnchor(IconAnchor.BOTTOM_LEFT)
        iconOffset(listOf(-50.0, 0.0))
    }

    /**
     * Any pan that starts dismisses tracking and removes this listener; returning false from
     * onMove leaves the gesture to the map's own handling.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            onCameraTrackingDismissed()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    /**
     * Sits after every property initializer, so onMapReady and removeAttribution run with all
     * fields set; the layout is inflated first so that mapView can be found.
     */
    init {
        inflater.inflate(R.layout.mapbox_map, this)
        mapView = findViewById(R.id.mapBoxMapView)

        onMapReady()

        removeAttribution()
    }
}
