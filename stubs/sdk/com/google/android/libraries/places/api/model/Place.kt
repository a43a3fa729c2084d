// Stand-in for the Google Places SDK's model types (see Places.kt): places, their types, fields and
// address components, autocomplete predictions and session tokens.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

/** A place with the fields a request asked for; the others are null. */
class Place(
    val id: String?,
    val name: String?,
    val types: List<Type>?,
    val address: String?,
    val addressComponents: AddressComponents?,
    val latLng: LatLng?,
) {
    /**
     * Only these values; the SDK's Field and Type enums have many more.
     */
    enum class Field { ID, NAME, TYPES, ADDRESS, ADDRESS_COMPONENTS, LAT_LNG }

    enum class Type {
        BUS_STATION, ESTABLISHMENT, LIGHT_RAIL_STATION, LOCALITY, NEIGHBORHOOD, POINT_OF_INTEREST, PREMISE, ROUTE,
        STREET_NUMBER, SUBWAY_STATION, TRAIN_STATION, TRANSIT_STATION
    }
}

/** A part of an address; its types are lower-case names such as "street_number", "route", "locality". */
class AddressComponent(val name: String, val types: List<String>)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList() = components
}

class AutocompletePrediction(
    val placeId: String,
    val placeTypes: List<Place.Type>,
    private val primaryText: String,
    private val secondaryText: String,
    val distanceMeters: Int?,
) {
    /**
     * The style is ignored here and the text is returned unstyled; the SDK applies the style to
     * the parts that match the query.
     */
    fun getPrimaryText(style: CharacterStyle?) = SpannableString(primaryText)

    fun getSecondaryText(style: CharacterStyle?) = SpannableString(secondaryText)
}

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
