// Stand-in for Mapbox Maps SDK v10's scalebar plugin (served by no registry here): its switch only;
// the plain map draws no ornaments.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin(ScaleBarPlugin::class) { ScaleBarPlugin() }
