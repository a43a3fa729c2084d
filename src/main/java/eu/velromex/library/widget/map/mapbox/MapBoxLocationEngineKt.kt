package eu.velromex.library.widget.map.mapbox
