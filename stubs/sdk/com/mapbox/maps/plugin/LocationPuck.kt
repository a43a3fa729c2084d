// Stand-in for Mapbox Maps SDK v10's location puck types (com.mapbox.maps.plugin, served by no
// registry here).
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

abstract class LocationPuck

class LocationPuck2D(val bearingImage: Drawable? = null) : LocationPuck()

enum class PuckBearingSource { COURSE }
