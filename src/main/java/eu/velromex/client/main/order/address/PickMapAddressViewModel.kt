/*
 * Reverse-geocodes a map position into a short display string on an IO coroutine and publishes it,
 * with the coordinates, in selectedAddress. A searching state is shown by posting the given text
 * with zero coordinates. Geocoder failures or empty results leave the previous value untouched.
 */
package eu.velromex.client.main.order.address

import android.location.Geocoder
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickMapAddressViewModel : BaseViewModel() {

    val selectedAddress = MutableLiveData<Address>(Address.emptyAddress())
    var locationData = MutableLiveData<Location>()

    fun setIsSearching(string: String) {
        selectedAddress.value = Address(string, "", 0.0, 0.0)
    }

    fun getGeocodeAddress(latLng: LatLng) {
        // A zero product skips any position with either axis at zero, so (44.4, 0.0) returns
        // without geocoding.
        if (latLng.latitude * latLng.longitude == 0.0) return

        viewModelScope.launch(Dispatchers.IO) {
            val addressList = try {
                Geocoder(ClientApplication.instance, Locale.ENGLISH)
                    .getFromLocation(latLng.latitude, latLng.longitude, 1)
            } catch (e: Throwable) {
                e.printStackTrace()
                return@launch
            }
                ?: return@launch
            val address = addressList.firstOrNull() ?: return@launch
            val streetName = address.thoroughfare ?: address.featureName
            val streetNumber =
                if (address.subThoroughfare.isNullOrEmpty()) "" else " ${address.subThoroughfare}"
            // With street "Main", number "5" and locality "X" this yields "Main 5, X". A null
            // street name or locality appears as the text "null".
            var addressString = "${streetName}${streetNumber}, ${address.locality}"

            // Missing parts: fall back to the full address line without postal code and country
            if (addressString.contains("null")) {
                addressString = try {
                    // Cuts from the first run of five digits to the end of the line, then maps
                    // sector names to the city name.
                    address.getAddressLine(0)?.replace(Regex("\\d{5}.+"), "")
                        ?.replace(" , Romania", "")
                        ?.replace(", Romania", "")
                        ?.replace("Bucharest", "București")
                        ?.replace(Regex("Sectorul\\s\\d+"), "București") ?: ""
                } catch (ex: Exception) {
                    ClientApplication.resourceProvider.getString(R.string.searching)
                }
            }
            // postValue is used because this runs off the main thread.
            selectedAddress.postValue(
                Address(
                    addressString,
                    "",
                    latLng.latitude,
                    latLng.longitude
                )
            )
        }
    }
}
