/*
 * Being a fun interface, it lets MapFragment pass a Kotlin lambda to getMapAsync.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

fun interface OnMapReadyCallback {
    fun onMapReady(map: Map)
}
