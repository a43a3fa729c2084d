/*
 * Reverse-geocodes a coordinate with an English-locale Geocoder into a short "street number, city"
 * string and posts it as the PICKUP Address on mainViewModel.pickupAddress.
 */
package eu.velromex.client.main.order.start

import android.location.Geocoder
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import java.util.Locale

internal fun OrderStartViewModel.geocodePickupAddress(latLng: LatLng) {
    // Any exception from the Geocoder lookup lands in onFailure and is only logged, so no pickup
    // address is posted.
    runCatching {
        val context = ClientApplication.instance
        Geocoder(context, Locale.ENGLISH)
                .getFromLocation(latLng.latitude, latLng.longitude, 1)
    }.onSuccess { addresses ->
        if (addresses.isNullOrEmpty()) return

        // Only the first result is used, since the lookup asks for at most one.
        val address = addresses.getOrNull(0) ?: return
        // Falls back to featureName when thoroughfare is null; the number gets a leading space
        // only when present, e.g. "Main St" and "5" give "Main St 5".
        val streetName = address.thoroughfare ?: address.featureName
        val streetNumber = if (address.subThoroughfare.isNullOrEmpty()) "" else " ${address.subThoroughfare}"
        val city = address.locality
        // String templates render null parts as the literal "null", e.g. null street and city give
        // "null, null", which the check below catches.
        var formattedAddress = "$streetName$streetNumber, $city"
        // Missing parts: fall back to the full address line, cleaned up
        if (formattedAddress.contains("null")) {
            try {
                // Cuts a five-digit postal code and everything after it, e.g. "Str. X 10, 012345
                // Bucharest, Romania" becomes "Str. X 10, "; a null line gives "".
                formattedAddress = address.getAddressLine(0)
                        ?.replace("\\d{5}.+".toRegex(), "")
                        ?.replace(" , Romania", "")
                        ?.replace(", Romania", "")
                        ?.replace("Bucharest", "București")
                        ?.replace("Sectorul\\s\\d+".toRegex(), "București")
                        ?: ""
            } catch (ex: Exception) {
                // If reading or cleaning the address line throws, the localized "searching" text
                // is posted instead.
                formattedAddress = ClientApplication.resourceProvider.getString(R.string.searching)
            }
        }
        // postValue hands the value to the main thread, so this works from the geocoding thread.
        mainViewModel.pickupAddress.postValue(
                eu.velromex.library.repository.model.order.Address(formattedAddress, "", latLng.latitude, latLng.longitude, addressType = AddressType.PICKUP)
        )
    }.onFailure { ex ->
        Logger.e(ex.localizedMessage ?: ex.message ?: "")
    }
}
