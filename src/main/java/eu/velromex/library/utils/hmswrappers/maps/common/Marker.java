/*
 * Implemented per service; GmsMap makes a new GmsMarker in addMarker and another around the SDK
 * marker on every click.
 */
package eu.velromex.library.utils.hmswrappers.maps.common;

/**
 * A marker on the map. A Java interface, so callers may use both the property and the getter and
 * setter form.
 */
public interface Marker {
    String getId();

    void setPosition(LatLng value);

    LatLng getPosition();

    void setZIndex(float value);

    float getZIndex();

    void setTitle(String value);

    String getTitle();

    void setSnippet(String value);

    String getSnippet();

    void setDraggable(boolean value);

    boolean getDraggable();

    /**
     * There are two getters for the info window state; Kotlin shows this one as the property
     * infoWindowShown and isInfoWindowShown as a function.
     */
    boolean getInfoWindowShown();

    void remove();

    void setVisible(boolean value);

    boolean getVisible();

    void setFlat(boolean value);

    boolean getFlat();

    void setRotation(float value);

    float getRotation();

    void setAlpha(float value);

    float getAlpha();

    void setTag(Object value);

    Object getTag();

    /**
     * Takes the common descriptor, so callers need not know which service's image the marker
     * holds.
     */
    void setIcon(BitmapDescriptor bitmapDescriptor);

    void setAnchor(float anchorU, float anchorV);

    void setInfoWindowAnchor(float anchorU, float anchorV);

    void showInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();
}
