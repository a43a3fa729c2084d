/*
 * Returns fresh HMS map options with default settings whenever shared MapOptions are requested.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

internal class HmsMapOptionsFactory : eu.velromex.library.utils.hmswrappers.maps.common.MapOptions.Factory {
    override fun create(): eu.velromex.library.utils.hmswrappers.maps.common.MapOptions = HmsMapOptions()
}
