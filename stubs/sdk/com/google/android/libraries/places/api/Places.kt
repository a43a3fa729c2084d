// Stand-in for the Google Places SDK's entry point (com.google.android.libraries.places: the
// served 6.x no longer has Place.Type, Place.latLng, Place.address and more that the code calls).
// Its client searches a small data file of places shipped on the class path (see PlacesClient.kt).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.LocalPlacesClient
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale?) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        // The client is always the one local data-file client, and the context is not used; the
        // SDK's client calls the Places service.
        return LocalPlacesClient
    }
}
