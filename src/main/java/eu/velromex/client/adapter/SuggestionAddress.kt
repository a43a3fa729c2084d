package eu.velromex.client.adapter

import com.google.android.libraries.places.api.model.Place
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent; its LatLng and Place.Type serialize too.
 */
data class SuggestionAddress(
    var location: LatLng? = null,
    var placeId : String? = null,
    var mainDisplayName: String = "",
    var secondaryDisplayName: String? = null,
    var type: List<Place.Type>? = null,
    var city: String? = null,
    var country: String? = null,
    var establishment: String? = null,
    var route: String? = null,
    var street_number: String? = null,
    var distance : Int? = null
): Serializable

/**
 * The picked place as an order address: "street number, city" and, for a named place, its name.
 */
fun SuggestionAddress.toAddress(): Address = Address(
    address = listOfNotNull(mainDisplayName, city?.takeIf { it.isNotBlank() }).joinToString(", "),
    establishment = establishment,
    lat = location?.latitude ?: 0.0,
    long = location?.longitude ?: 0.0
)
