package eu.velromex.client.adapter

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent, but LatLng and Place.Type must also
 * serialize for that to succeed.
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
