/*
 * Wraps the Places SDK for address autocomplete. getPredictions turns a query into a filtered,
 * distance-sorted list of Romanian suggestions, and fetchPlace resolves one place ID into street
 * parts, a display name and coordinates. Each call creates its own Places client and shares no
 * state. Results arrive only through the callback, which runs later from the SDK task listeners.
 */
package eu.velromex.library.widget.autocomplete

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng.Companion.toChoiceLatLng
import java.util.Locale

object GooglePlacesHelper {

    /**
     * The callback gets an empty list when client creation fails or the lookup fails, so callers
     * always receive a list on those paths.
     */
    fun getPredictions(context: Context, filter: String, origin: LatLng?, callback: (List<SuggestionAddress>) -> Unit) {
        val result = ArrayList<SuggestionAddress>()
        // A fresh token per call means each call is its own autocomplete session, and no token is
        // passed on to fetchPlace.
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
                .setOrigin(origin)
                .setCountry("RO")
                .setSessionToken(token)
                .setQuery(filter)
                .build()

        try {
            val placesClient = Places.createClient(context)
            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        for (prediction in response.autocompletePredictions) {
                            // Later checks override earlier ones: [BUS_STATION] is hidden and
                            // [TRANSIT_STATION, TRAIN_STATION] is shown, but any LOCALITY or
                            // NEIGHBORHOOD is hidden even if it is a train station.
                            var show = true
                            // Transit stops are hidden unless they are also train stations
                            if (prediction.placeTypes.contains(Place.Type.TRANSIT_STATION) ||
                                    prediction.placeTypes.contains(Place.Type.BUS_STATION) ||
                                    prediction.placeTypes.contains(Place.Type.SUBWAY_STATION) ||
                                    prediction.placeTypes.contains(Place.Type.LIGHT_RAIL_STATION))
                                show = prediction.placeTypes.contains(Place.Type.TRAIN_STATION)
                            if (prediction.placeTypes.contains(Place.Type.LOCALITY))
                                show = false
                            if (prediction.placeTypes.contains(Place.Type.NEIGHBORHOOD))
                                show = false
                            if (show) {
                                // Only placeId, the two texts, the types and the distance are
                                // filled. ", Romania" is removed, so "Sector 2, Bucharest,
                                // Romania" becomes "Sector 2, Bucharest".
                                result.add(SuggestionAddress(null,
                                        prediction.placeId,
                                        prediction.getPrimaryText(null).toString(),
                                        prediction.getSecondaryText(null).toString().replace(", Romania", ""),
                                        prediction.placeTypes,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        prediction.distanceMeters))
                            }
                        }
                        if (result.size > 1) {
                            // Null distances sort last through MAX_VALUE, and the stable sort
                            // keeps API order on ties, e.g. 300, null, 120 becomes 120, 300, null.
                            result.sortBy { it.distance ?: Integer.MAX_VALUE }
                        }
                        callback(result)
                    }
                    .addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            // Only an ApiException is logged, but every failure still yields an
                            // empty list.
                            Logger.e("[Place not found: ] ${exception.message ?: ""}")
                        }
                        callback(emptyList())
                    }
        } catch (e: Exception) {
            Logger.e(e)
            callback(emptyList())
        }
    }

    /**
     * Calls back with null on failure. On success the result never sets placeId,
     * secondaryDisplayName, type, country or distance, so callers must keep those from the
     * prediction.
     */
    fun fetchPlace(context: Context, placeId: String, callback: (res: SuggestionAddress?) -> Unit) {
        // Specify the fields to return.
        val placeFields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.TYPES,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.LAT_LNG
        )

        // Construct a request object, passing the place ID and field list.
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        val result = SuggestionAddress()
        // Create a new Places client instance
        val placesClient = Places.createClient(context)
        placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    val place = response.place

                    // All three branches store the place name, so any of these types gives the
                    // same establishment value.
                    if (place.types!!.contains(Place.Type.ESTABLISHMENT))
                        result.establishment = place.name
                    else if (place.types!!.contains(Place.Type.POINT_OF_INTEREST))
                        result.establishment = place.name
                    else if (place.types!!.contains(Place.Type.PREMISE))
                        result.establishment = place.name

                    place.addressComponents?.asList()?.forEach {
                        // Component types are lowercase strings, so enum names are lowercased
                        // before comparing, e.g. STREET_NUMBER becomes "street_number". A later
                        // component of the same kind overwrites an earlier one.
                        if (it.types.contains(Place.Type.STREET_NUMBER.toString().lowercase(Locale.ROOT)))
                            result.street_number = it.name
                        else if (it.types.contains(Place.Type.ROUTE.toString().lowercase(Locale.ROOT)))
                            result.route = it.name
                        else if (it.types.contains(Place.Type.LOCALITY.toString().lowercase(Locale.ROOT)))
                            result.city = it.name
                    }

                    // Establishment "Cafe", route "Main St" and number "5" give "Cafe, Main St 5".
                    // With only the establishment, "Cafe, " is trimmed and loses its comma, giving
                    // "Cafe".
                    result.mainDisplayName = (
                            (if (!result.establishment.isNullOrEmpty()) "${result.establishment}, " else "") +
                                    (if (!result.route.isNullOrEmpty()) "${result.route}" else "") +
                                    (if (!result.street_number.isNullOrEmpty()) " ${result.street_number}" else "")
                            ).trimEnd().toString()
                            .removeSuffix(",")
                    if (result.mainDisplayName.isEmpty()) {
                        // With no name parts, the first comma-separated part of the address is
                        // used, e.g. "Str. Lunga 3, Brasov, Romania" gives "Str. Lunga 3".
                        result.mainDisplayName = place.address!!.split(",")[0]
                    }
                    // Stays null when the response holds no coordinates.
                    result.location = place.latLng?.let { toChoiceLatLng(it) }
                    Logger.d("[Place found:] ${place.name ?: ""}")
                    callback(result)
                }
                .addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        // On failure the callback is invoked with null.
                        Logger.d("[Place not found:] ${exception.localizedMessage ?: ""}")
                    }
                    callback(null)
                }
    }
}
