/*
 * Supplies the GMS implementation of MapOptions.Factory. Each create call returns a new wrapper
 * around default GoogleMapOptions.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.MapOptions

/**
 * Creates instances of [MapOptions].
 */
class GmsMapOptionsFactory : MapOptions.Factory {

    override fun create(): MapOptions {
        return GmsMapOptions()
    }

}
