package eu.velromex.library.storage.dao

import java.io.Serializable

/** Serialisable favourite address */
data class FavoriteAddressDao(var name: String, var notes: String = "", var address: AddressDao) :
    Serializable
