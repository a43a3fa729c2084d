// Stand-in for Mapbox Maps SDK v10's attribution plugin (served by no registry here): its switch only;
// the plain map draws no ornaments.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true

    fun updateSettings(block: AttributionPlugin.() -> Unit) = block()
}

val MapView.attribution: AttributionPlugin
    get() = plugin(AttributionPlugin::class) { AttributionPlugin() }
