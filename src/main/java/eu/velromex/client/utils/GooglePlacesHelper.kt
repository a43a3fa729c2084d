/*
 * Queries the Places SDK for address suggestions and for the details of one chosen place, and
 * turns both into SuggestionAddress objects. getPredictions wraps an autocomplete request in an
 * RxJava Single, drops city, neighborhood and most transit-stop predictions, and sorts the rest by
 * distance. fetchPlace takes a place ID, fetches its name, types, address parts and coordinates,
 * and passes back a display name built from route and street number. Both methods get their
 * results through Play Services task listeners.
 */
package eu.velromex.client.utils

import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

import eu.velromex.client.adapter.SuggestionAddress
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng.Companion.toChoiceLatLng

import io.reactivex.Single

import java.util.concurrent.CancellationException

import timber.log.Timber

object GooglePlacesHelper {

    /**
     * Created on the first getPredictions call and reused by later calls; fetchPlace does not use
     * it and builds its own client.
     */
    private lateinit var placesClient: PlacesClient

    fun getPredictions(
        context: Context,
        filter: String,
        origin: LatLng?
    ): Single<MutableList<SuggestionAddress>> {
        val list = mutableListOf<SuggestionAddress>()
        val token: AutocompleteSessionToken =
            AutocompleteSessionToken.newInstance() //Create a new token for the autocomplete session.

        val request = FindAutocompletePredictionsRequest.builder()
            .setOrigin(origin)
            .setCountry("RO")
            .setSessionToken(token)
            .setQuery(filter)
            .build()

        // Create a new PlacesClient instance
        if (!this::placesClient.isInitialized)
            placesClient = Places.createClient(context)
        var task: Task<FindAutocompletePredictionsResponse>? = null

        // The request is sent only when the Single is subscribed, and each subscription sends a
        // new one; the task is kept so the dispose hook can log its state.
        return Single.create<MutableList<SuggestionAddress>> { emitter ->
            task = placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    for (suggestion in response.autocompletePredictions) {
                        // Transit stops are only kept when they are also train stations
                        val isStopValid = when {
                            // A prediction tagged as a transit, bus, subway or light-rail station
                            // is kept only if it is also a train station: BUS_STATION alone is
                            // dropped, TRANSIT_STATION with TRAIN_STATION is kept, and predictions
                            // with none of these types pass.
                            suggestion.placeTypes.contains(Place.Type.TRANSIT_STATION)
                                    || suggestion.placeTypes.contains(Place.Type.BUS_STATION)
                                    || suggestion.placeTypes.contains(Place.Type.SUBWAY_STATION)
                                    || suggestion.placeTypes.contains(Place.Type.LIGHT_RAIL_STATION) -> {
                                suggestion.placeTypes.contains(Place.Type.TRAIN_STATION)
                            }
                            else -> true //fully valid
                        }

                        // Whole cities and neighborhoods are dropped, so only more specific places
                        // remain.
                        val isCityValid =
                            !suggestion.placeTypes.contains(Place.Type.LOCALITY)
                        val isDistrictValid =
                            !suggestion.placeTypes.contains(Place.Type.NEIGHBORHOOD)

                        if (isStopValid && isCityValid && isDistrictValid) {
                            list.add(
                                SuggestionAddress(
                                    null,
                                    placeId = suggestion.placeId,
                                    mainDisplayName = suggestion.getPrimaryText(null).toString(),
                                    secondaryDisplayName = suggestion.getSecondaryText(null).toString()
                                        .replace(", Romania", ""),
                                    type = suggestion.placeTypes,
                                    distance = suggestion.distanceMeters
                                )
                            )
                        }
                    }

                    // Predictions without a distance sort as Int.MAX_VALUE, so they go behind all
                    // measured ones and keep their relative order.
                    if (list.size > 1)
                        list.sortBy { it.distance ?: Int.MAX_VALUE }

                    emitter.onSuccess(list)
                }.addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        Timber.e("Place not found: ${exception.statusCode}")
                    }
                    emitter.onError(exception)
                }.addOnCanceledListener {
                    // A canceled task is reported as an error, so the subscriber is not left
                    // waiting for a result that will not arrive.
                    emitter.onError(CancellationException(""))
                }
        }.doOnDispose {
            // Runs when the subscriber disposes; it logs the task's cancel state and does nothing
            // else.
            Timber.e("canceled: ${task?.isCanceled}")
        }
    }

    /**
     * Results arrive only through callback on success; a failure is logged when it is an
     * ApiException, and callback is not called.
     */
    fun fetchPlace(context: Context, placeId: String, callback: (SuggestionAddress) -> Unit) {
        // Specify the fields to return.
        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.TYPES,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.LAT_LNG
        )

        // Construct a request object, passing the place ID and fields array.
        val request: FetchPlaceRequest = FetchPlaceRequest.newInstance(placeId, placeFields)
        val addressCoded = SuggestionAddress()
        val placesClient: PlacesClient = Places.createClient(context)
        placesClient.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
            val place = response.place

            // Establishments, points of interest and premises keep their place name as a separate
            // establishment label.
            if (place.types!!.contains(Place.Type.ESTABLISHMENT)
                || place.types!!.contains(Place.Type.POINT_OF_INTEREST)
            ) {
                addressCoded.establishment = place.name
            } else if (place.types!!.contains(Place.Type.PREMISE)) {
                addressCoded.establishment = place.name
            }

            // Component types are lowercase strings, so each enum is lowercased to match
            // (STREET_NUMBER becomes street_number); each component fills only its first matching
            // field, and a later component of the same type overwrites it.
            place.addressComponents?.asList()?.forEach { addressComponent ->
                when {
                    addressComponent.types.contains(
                        Place.Type.STREET_NUMBER.toString().lowercase()
                    ) -> addressCoded.street_number = addressComponent.name
                    addressComponent.types.contains(Place.Type.ROUTE.toString().lowercase()) -> addressCoded.route =
                        addressComponent.name
                    addressComponent.types.contains(Place.Type.LOCALITY.toString().lowercase()) -> addressCoded.city =
                        addressComponent.name
                }
            }

            // Builds the route followed by the street number: route Main and number 12 give Main
            // 12.
            var streetViewUrl = if (!addressCoded.street_number.isNullOrEmpty())
                " ${addressCoded.street_number}"
            else ""

            streetViewUrl = (if (!addressCoded.route.isNullOrEmpty()) addressCoded.route!! else "") + streetViewUrl
            addressCoded.mainDisplayName =
                streetViewUrl.trimMargin().trimEnd().removeSuffix(",")

            // Clears the establishment label when the display name already begins with it, as with
            // establishment Main and display name Main 12; a null establishment is compared as an
            // empty prefix, which every string starts with, so it also becomes an empty string.
            if (addressCoded.mainDisplayName.startsWith(addressCoded.establishment ?: ""))
                addressCoded.establishment = ""

            // With no route or street number, the text before the first comma of the full address
            // is used instead.
            if (addressCoded.mainDisplayName.isEmpty()) {//nu are nume afisabil, luam placul
                addressCoded.mainDisplayName = place.address!!.split(",")[0]
            }

            addressCoded.location = place.latLng?.let { toChoiceLatLng(it) }

            callback(addressCoded)
        }.addOnFailureListener { exception: Exception ->
            if (exception is ApiException) {
                Timber.e("Place not found: ${exception.message}")
            }
        }
    }
}
