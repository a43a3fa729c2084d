// Stand-in for Mapbox Maps SDK v10's generated layer property values (served by no registry here).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor { BOTTOM_LEFT }

enum class LineCap { ROUND }

enum class SymbolPlacement { POINT }
