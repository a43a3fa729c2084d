// Stand-in for Mapbox Maps SDK v10's style source base and its style functions (served by no
// registry here).
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

/** Adds the source; a source id already in the style is not added again. */
fun Style.addSource(source: Source) {
    sources.putIfAbsent(source.sourceId, source)
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
