/*
 * Declares lookups that each return an RxJava Single: address search and detail resolution,
 * company and fleet company data keyed by a utr string, and plain string lists of countries,
 * counties, cities within a county, and banks. Every parameter except the boolean flag is
 * nullable.
 */
package eu.velromex.library.system.search

import eu.velromex.library.network.dto.order.SearchAddressDto
import eu.velromex.library.network.dto.registration.CompanyDto
import eu.velromex.library.network.dto.registration.FleetCompanyDto
import io.reactivex.Single

interface SearchService {
    fun searchAddress(query: String?): Single<List<SearchAddressDto>>
    fun searchAddressDetails(street: String?, number: String?, city: String?): Single<SearchAddressDto>
    fun getCompanyInfo(utr: String?): Single<CompanyDto>
    fun getFleetCompany(utr: String?, isRideSharing: Boolean): Single<FleetCompanyDto>
    fun getCountries(): Single<List<String>>
    fun getCounties(): Single<List<String>>
    fun getCitiesByCounty(county: String?): Single<List<String>>
    fun getAllBanks(): Single<List<String>>
}
