/*
 * Holds one address suggestion. Every field is mutable with a default, so each lookup fills only
 * the fields it knows.
 */
package eu.velromex.library.widget.autocomplete

import com.google.android.libraries.places.api.model.Place
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import java.io.Serializable

/**
 * distance holds the prediction's meters, and null sorts last in predictions.
 */
data class SuggestionAddress(
        var location: LatLng? = null,
        var placeId: String? = null,
        var mainDisplayName: String = "",
        var secondaryDisplayName: String? = null,
        var type: List<Place.Type>? = null,
        var city: String? = null,
        var country: String? = null,
        var establishment: String? = null,
        var route: String? = null,
        var street_number: String? = null,
        var distance: Int? = null
) : Serializable
