/*
 * Adapts Huawei Mobile Services map UI settings to the common UiSettings interface, passing every
 * call to the wrapped settings object without storing anything. It matches the Google Play
 * services wrapper member for member, since both implement the same interface, so a change to that
 * interface needs both classes updated.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import eu.velromex.library.utils.hmswrappers.maps.common.UiSettings

/**
 * Wraps HMS `UiSettings`.
 */
internal class HmsUiSettings(private val uiSettings: com.huawei.hms.maps.UiSettings) : UiSettings {
    override fun isZoomControlsEnabled() = uiSettings.isZoomControlsEnabled

    override fun setZoomControlsEnabled(enabled: Boolean) = uiSettings.setZoomControlsEnabled(enabled)

    override fun isCompassEnabled() = uiSettings.isCompassEnabled

    override fun setCompassEnabled(enabled: Boolean) = uiSettings.setCompassEnabled(enabled)

    override fun isMyLocationButtonEnabled() = uiSettings.isMyLocationButtonEnabled

    override fun setMyLocationButtonEnabled(enabled: Boolean) = uiSettings.setMyLocationButtonEnabled(enabled)

    override fun isRotateGesturesEnabled() = uiSettings.isRotateGesturesEnabled

    override fun setRotateGesturesEnabled(enabled: Boolean) = uiSettings.setRotateGesturesEnabled(enabled)

    override fun isTiltGesturesEnabled() = uiSettings.isTiltGesturesEnabled

    override fun setTiltGesturesEnabled(enabled: Boolean) = uiSettings.setTiltGesturesEnabled(enabled)

    override fun isZoomGesturesEnabled() = uiSettings.isZoomGesturesEnabled

    override fun setZoomGesturesEnabled(enabled: Boolean) = uiSettings.setZoomGesturesEnabled(enabled)

    /**
     * Scroll gestures count here even though this class offers no scroll getter or setter. With
     * zoom, tilt and rotate on and scroll off, the result is false.
     */
    override fun isAllGesturesEnabled() = uiSettings.run {
        isScrollGesturesEnabled && isZoomGesturesEnabled && isTiltGesturesEnabled && isRotateGesturesEnabled
    }

    override fun setAllGesturesEnabled(enabled: Boolean) = uiSettings.setAllGesturesEnabled(enabled)
}
