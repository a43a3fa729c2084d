// Stand-in for Mapbox Maps SDK v10's GeoJSON source and its DSL (served by no registry here): the
// source keeps the feature collection it is given.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    var data: FeatureCollection? = null
        private set

    fun featureCollection(value: FeatureCollection) = apply { data = value }
}

fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit = {}) = GeoJsonSource(id).apply(block)
