/*
 * GmsMap makes a new GmsUiSettings around the SDK's settings on every read of Map.uiSettings.
 */
package eu.velromex.library.utils.hmswrappers.maps.common;

/**
 * Map controls and gestures. A Java interface, so callers may use both the property and the setter
 * form.
 */
public interface UiSettings {
    /**
     * Kotlin reads each is/set pair as one var; for example, isCompassEnabled can be read and
     * assigned, which calls setCompassEnabled.
     */
    boolean isZoomControlsEnabled();

    void setZoomControlsEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setCompassEnabled(boolean enabled);

    boolean isMyLocationButtonEnabled();

    void setMyLocationButtonEnabled(boolean enabled);

    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled);

    boolean isTiltGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    boolean isZoomGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    /**
     * True when scroll, zoom, tilt and rotate gestures are all enabled.
     */
    boolean isAllGesturesEnabled();

    void setAllGesturesEnabled(boolean enabled);
}
