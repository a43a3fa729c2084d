// Stand-in for Mapbox Maps SDK v10's compass plugin (served by no registry here): its switch only;
// the plain map draws no ornaments.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = plugin(CompassPlugin::class) { CompassPlugin() }
