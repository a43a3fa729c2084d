// Stand-in for Mapbox Maps SDK v10's style layer base and its placing functions (served by no
// registry here): a layer keeps its id, source and paint/layout properties by name.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String) {
    val properties = LinkedHashMap<String, Any>()
}

/** Adds the layer just below the layer below, or on top when there is no such layer; a layer id already in the style is not added again. */
fun Style.addLayerBelow(layer: Layer, below: String?) = insert(layer, layers.indexOfFirst { it.layerId == below }.takeIf { it >= 0 })

/** Adds the layer just above the layer above, or on top when there is no such layer. */
fun Style.addLayerAbove(layer: Layer, above: String?) = insert(layer, layers.indexOfFirst { it.layerId == above }.takeIf { it >= 0 }?.plus(1))

private fun Style.insert(layer: Layer, index: Int?) {
    if (styleLayerExists(layer.layerId)) return
    layers.add(index ?: layers.size, layer)
}
