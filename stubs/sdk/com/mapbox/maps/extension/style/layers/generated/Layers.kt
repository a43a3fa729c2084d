// Stand-in for Mapbox Maps SDK v10's generated line, fill and symbol layers and their DSL (served
// by no registry here): each property call keeps the value under the style specification's name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement

/**
 * Each property call here only records the value in properties, even after the layer is in a
 * style; in Mapbox, a layer already added to a style also passes the new value on to that style,
 * which this stub never does.
 */
class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun lineWidth(lineWidth: Double) { properties["line-width"] = lineWidth }

    fun lineColor(lineColor: Int) { properties["line-color"] = lineColor }

    fun lineCap(lineCap: LineCap) { properties["line-cap"] = lineCap }

    fun lineDasharray(lineDasharray: List<Double>) { properties["line-dasharray"] = lineDasharray }
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun fillColor(fillColor: Int) { properties["fill-color"] = fillColor }

    fun fillOpacity(fillOpacity: Double) { properties["fill-opacity"] = fillOpacity }
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun iconImage(iconImage: String) { properties["icon-image"] = iconImage }

    fun iconAnchor(iconAnchor: IconAnchor) { properties["icon-anchor"] = iconAnchor }

    fun iconKeepUpright(iconKeepUpright: Boolean = false) { properties["icon-keep-upright"] = iconKeepUpright }

    fun iconAllowOverlap(iconAllowOverlap: Boolean) { properties["icon-allow-overlap"] = iconAllowOverlap }

    fun iconSize(iconSize: Double) { properties["icon-size"] = iconSize }

    fun iconOffset(iconOffset: List<Double>) { properties["icon-offset"] = iconOffset }

    fun symbolPlacement(symbolPlacement: SymbolPlacement) { properties["symbol-placement"] = symbolPlacement }
}

/** The symbol layer DSL is the layer itself here. */
typealias SymbolLayerDsl = SymbolLayer

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit) = LineLayer(layerId, sourceId).apply(block)

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit) = FillLayer(layerId, sourceId).apply(block)

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit) = SymbolLayer(layerId, sourceId).apply(block)
