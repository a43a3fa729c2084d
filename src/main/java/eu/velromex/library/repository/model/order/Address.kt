/*
 * Holds one order location: address text, an optional establishment name, coordinates, optional
 * route and tariff figures, and the slot it fills; it is Serializable.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * address and establishment are var because addEstablishmentIfNeeded rewrites them in place on the
 * same instance.
 */
data class Address(
    var address: String,
    var establishment: String? = "",
    var lat: Double,
    var long: Double,
    val distance: Double?= null,
    val duration: Double?= null,
    val tariff: Double?= null,
    val destinationTariffId: Int? = null,
    val setByDriver: Boolean? = null,
    var addressType: AddressType? = null,
    val ts: Int? = null
) : Serializable {

    // Hash only covers the location and type fields; equality still compares every field.
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + (establishment?.hashCode() ?: 0)
        result = 31 * result + lat.hashCode()
        result = 31 * result + long.hashCode()
        result = 31 * result + (addressType?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Blank placeholder with empty text, coordinates 0.0, 0.0 and no route, tariff, driver or
         * timestamp data; only the slot is set.
         */
        fun emptyAddress(addressType: AddressType? = null)
        = Address("", "", 0.0, 0.0, null,null,null,null, null, addressType)
    }
}
