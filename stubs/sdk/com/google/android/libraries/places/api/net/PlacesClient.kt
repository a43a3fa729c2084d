// Stand-in for the Google Places SDK's client, requests and responses (see Places.kt). No Places
// service is reachable from this host: the client searches the data file
// stubs/sdk-data/com/google/android/libraries/places/places.json (Romanian cities, streets,
// addresses and points of interest with their coordinates, and a few abroad) by the query's words
// and the country filter, ranks names that start with the query first and then by distance from
// the origin, and answers through served play-services-tasks Tasks.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import java.text.Normalizer
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val origin: LatLng?,
    val countries: List<String>,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var origin: LatLng? = null
        private var countries = emptyList<String>()
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?) = apply { this.query = query }

        fun setOrigin(origin: LatLng?) = apply { this.origin = origin }

        fun setCountry(country: String?) = apply { countries = listOfNotNull(country) }

        fun setSessionToken(token: AutocompleteSessionToken?) = apply { sessionToken = token }

        fun build() = FindAutocompletePredictionsRequest(query, origin, countries, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

/** One place of the data file. */
internal class PlaceRecord(
    val id: String, val name: String, val address: String, val country: String, val lat: Double, val lng: Double,
    val types: List<Place.Type>, val route: String?, val number: String?, val city: String?,
)

internal object LocalPlacesClient : PlacesClient {
    private const val MAX_PREDICTIONS = 5
    private const val EARTH_RADIUS = 6371009.0

    private val places: List<PlaceRecord> by lazy {
        javaClass.getResourceAsStream("/com/google/android/libraries/places/places.json")!!.reader().use {
            Gson().fromJson(it, Array<PlaceRecord>::class.java).toList()
        }
    }

    /**
     * Answers at once with an already completed Task built from the data file, and the session
     * token is never read; the SDK sends the query to the Places service over the network.
     */
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val words = words(request.query.orEmpty())
        val found = if (words.isEmpty()) emptyList() else places
            .filter { request.countries.isEmpty() || it.country in request.countries }
            .filter { place -> words(place.name + " " + place.address).let { text -> words.all { w -> text.any { it.startsWith(w) } } } }
            .map { it to request.origin?.let { origin -> distance(origin, it) } }
            .sortedWith(compareBy({ !normalize(it.first.name).startsWith(words.joinToString(" ")) }, { it.second ?: 0 }))
            .take(MAX_PREDICTIONS)
        return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { (place, distance) ->
            val secondary = if (place.address.startsWith(place.name + ", ")) place.address.removePrefix(place.name + ", ") else place.address
            AutocompletePrediction(place.id, place.types, place.name, secondary, distance)
        }))
    }

    /**
     * The id is only looked up in the data file, so an unknown id fails at once; the SDK fetches
     * the place from the Places service.
     */
    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id ${request.placeId}")))
        val fields = request.placeFields
        val components = listOfNotNull(
            place.number?.let { AddressComponent(it, listOf("street_number")) },
            place.route?.takeIf { it.isNotEmpty() }?.let { AddressComponent(it, listOf("route")) },
            place.city?.let { AddressComponent(it, listOf("locality", "political")) },
            AddressComponent(place.address.substringAfterLast(", "), listOf("country", "political")),
        )
        return Tasks.forResult(FetchPlaceResponse(Place(
            place.id.takeIf { Place.Field.ID in fields },
            place.name.takeIf { Place.Field.NAME in fields },
            place.types.takeIf { Place.Field.TYPES in fields },
            place.address.takeIf { Place.Field.ADDRESS in fields },
            AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS in fields },
            LatLng(place.lat, place.lng).takeIf { Place.Field.LAT_LNG in fields },
        )))
    }

    /** Lower case without diacritics, so "piata" finds "Piața". */
    private fun normalize(text: String) = Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

    private fun words(text: String) = normalize(text).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

    /** Great circle distance in metres. */
    private fun distance(origin: LatLng, place: PlaceRecord): Int {
        val lat1 = Math.toRadians(origin.latitude)
        val lat2 = Math.toRadians(place.lat)
        val h = sin((lat2 - lat1) / 2).let { it * it } + cos(lat1) * cos(lat2) * sin(Math.toRadians(place.lng - origin.longitude) / 2).let { it * it }
        return (2 * EARTH_RADIUS * asin(sqrt(h))).roundToInt()
    }
}
