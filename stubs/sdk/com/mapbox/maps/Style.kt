// Stand-in for Mapbox Maps SDK v10's Style (com.mapbox.maps, served by no registry here): a loaded
// style's sources, layers in drawing order, and images (see MapView.kt).
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = mutableListOf<Layer>()
    internal val images = HashMap<String, Bitmap>()

    fun styleSourceExists(sourceId: String) = sourceId in sources

    fun removeStyleSource(sourceId: String) {
        // Removes the source even while a layer still uses it, unlike Mapbox, which refuses with
        // an error then.
        sources.remove(sourceId)
    }

    fun styleLayerExists(layerId: String) = layers.any { it.layerId == layerId }

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun removeStyleImage(imageId: String) {
        images.remove(imageId)
    }
}
