// Stand-in for Mapbox Maps SDK v10's logo plugin (served by no registry here): its switch only;
// the plain map draws no ornaments.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true

    fun updateSettings(block: LogoPlugin.() -> Unit) = block()
}

val MapView.logo: LogoPlugin
    get() = plugin(LogoPlugin::class) { LogoPlugin() }
