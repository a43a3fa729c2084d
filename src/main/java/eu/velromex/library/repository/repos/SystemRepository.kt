/*
 * Declares the system-level operations a repository must provide. These cover APK download and
 * install, update and review prompts, and region, city, country and bank lists. They also cover
 * company and address lookups, connectivity and GPS state, root checks, mail, and log upload with
 * its preferences. Most calls return Rx types, while phoneIsRooted and getLoggingPrefs return
 * directly.
 */
package eu.velromex.library.repository.repos

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri

import eu.velromex.library.repository.model.logging.LoggingPrefs
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.registration.FleetCompany
import eu.velromex.library.system.cloudstorage.CloudStorageService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SystemRepository {

    fun downloadAndInstallApk(context: Context, url: String, requestTitle: String, requestDescription: String)
    /**
     * Unlike downloadAndInstallApk, the caller supplies the BroadcastReceiver here.
     */
    fun downloadApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String,
        receiver: BroadcastReceiver
    )

    fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>>
    fun checkAppUpdate(activity: Activity): Single<Boolean>
    fun getCounties(): Single<List<String>>
    fun getCitiesByCounty(county: String): Single<List<String>>
    fun requestAppReview(activity: Activity): Completable
    fun getCountries(): Single<List<String>>
    fun getCompanyInfo(cui: String): Single<Company>
    fun getFleetCompany(cui: String, isRideSharing: Boolean): Single<FleetCompany>
    fun getAllBanks(): Single<List<String>>
    fun searchAddress(query: String) : Single<List<SearchAddress>>
    fun searchAddressDetails(street: String, number: String, city: String) : Single<SearchAddress>
    /**
     * These two return a single answer, while the observe methods below emit values over time.
     */
    fun isConnectedToInternet(): Single<Boolean>
    fun isConnectedToNetwork(): Single<Boolean>
    fun observeNetworkConnection(): Observable<Boolean>
    fun observeInternetConnection(): Observable<Boolean>
    fun observeGpsState(): Observable<Boolean>
    /**
     * Takes the Magisk check result from the caller and answers asynchronously, while
     * phoneIsRooted answers synchronously.
     */
    fun evaluateRoot(magiskPresent: Boolean): Single<Boolean>
    fun sendMail(subject: String, body: String, recipients: String): Completable
    fun phoneIsRooted(): Boolean

    fun uploadLogsToStorage(fileUri: Uri, fileName: String, userId: Long, logType: CloudStorageService.FileType): Completable
    /**
     * Every parameter defaults to null, so callers can pass only the settings they name.
     */
    fun updateLoggingPrefs(periodicUpload : Boolean? = null, uploadInterval : Int? = null, minutesFromLastUpload : Int? = null)
    fun getLoggingPrefs(): LoggingPrefs
}
