/*
 * Flat favourite-address layout with the location fields inline, which toFavoriteAddressDao
 * regroups into an AddressDao.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class OldFavoriteAddressDao(
    var name: String,
    var notes: String = "",
    var address: String,
    var establishment: String? = "",
    var lat: Double,
    var long: Double
) : Serializable
