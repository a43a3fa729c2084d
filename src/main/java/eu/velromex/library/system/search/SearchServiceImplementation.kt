/*
 * Implements SearchService through one generic helper. The helper appends a path to searchApiUrl,
 * adds the non-null query pairs, queues a Volley StringRequest and parses the body with Gson into
 * the requested return type. Each public method only names a path and its parameters, and a
 * request is queued on subscription.
 */
package eu.velromex.library.system.search

import android.net.Uri

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.order.SearchAddressDto
import eu.velromex.library.network.dto.registration.CompanyDto
import eu.velromex.library.network.dto.registration.FleetCompanyDto

import io.reactivex.Single

/**
 * GETs JSON from the search API at config.searchApiUrl; an HTTP error (404 when nothing is found)
 * or unreadable JSON ends the Single with an error.
 */
class SearchServiceImplementation(private val velroMexConfig: VelroMexConfig) : SearchService {
    /**
     * lazy creates the Volley queue on the first request, and every later call shares it.
     */
    private val queue by lazy { Volley.newRequestQueue(velroMexConfig.context) }
    private val gson = Gson()

    private inline fun <reified T : Any> get(path: String, vararg query: Pair<String, Any?>): Single<T> {
        // The reified T in an anonymous TypeToken keeps generic arguments, so
        // List<SearchAddressDto> parses as that list rather than as raw maps.
        val type = object : TypeToken<T>() {}.type
        // trimEnd drops a trailing slash from the base, so a base ending in api/ plus /banks gives
        // api/banks, not api//banks.
        val url = Uri.parse(velroMexConfig.searchApiUrl.trimEnd('/') + path).buildUpon().apply {
            // Null values leave the parameter out; other values go through toString, so true
            // becomes "true".
            query.forEach { (key, value) -> value?.let { appendQueryParameter(key, it.toString()) } }
        }.build().toString()
        // Gson gives null for an empty body, and the !! turns that into an error instead of a null
        // result.
        return Single.create { emitter ->
            queue.add(StringRequest(Request.Method.GET, url, { response ->
                runCatching { gson.fromJson<T>(response, type)!! }.fold(emitter::onSuccess, emitter::onError)
            }, emitter::onError))
        }
    }

    /**
     * A null query requests /address with no parameters.
     */
    override fun searchAddress(query: String?): Single<List<SearchAddressDto>> = get("/address", "query" to query)

    override fun searchAddressDetails(street: String?, number: String?, city: String?): Single<SearchAddressDto> =
        get("/address/details", "street" to street, "number" to number, "city" to city)

    override fun getCompanyInfo(utr: String?): Single<CompanyDto> = get("/company", "utr" to utr)

    override fun getFleetCompany(utr: String?, isRideSharing: Boolean): Single<FleetCompanyDto> =
        get("/fleet-company", "utr" to utr, "rideSharing" to isRideSharing)

    override fun getCountries(): Single<List<String>> = get("/countries")

    override fun getCounties(): Single<List<String>> = get("/counties")

    override fun getCitiesByCounty(county: String?): Single<List<String>> = get("/cities", "county" to county)

    override fun getAllBanks(): Single<List<String>> = get("/banks")
}
