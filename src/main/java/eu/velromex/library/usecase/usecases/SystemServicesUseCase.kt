package eu.velromex.library.usecase.usecases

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

import kotlin.Triple

/**
 * UseCase abstraction for System services.
 */

interface SystemServicesUseCase {

    /**
     * Shared request code, so the caller handling the update flow's result can match it against
     * the value used when the update was started.
     */
    companion object {
        const val UPDATE_REQUEST_CODE = 10001
    }

    /**
     * Listens for changes to the network connection.
     *
     * @return Observable that emits a Boolean (true if connected)
     */
    fun observeNetworkConnection(): Observable<Boolean>

    /**
     * Separate from the network observer: being attached to a network does not mean the internet
     * is reachable, so the two streams can disagree.
     */
    fun observeInternetConnection(): Observable<Boolean>

    /**
     * One-shot checks for callers that need the current state once rather than a stream of
     * changes.
     */
    fun isConnectedToNetwork(): Single<Boolean>
    fun isConnectedToInternet(): Single<Boolean>

    /**
     * Listens for changes to the GPS / location provider state.
     *
     * @return Observable that emits a Boolean (true = enabled, false = disabled)
     */
    fun observeGpsState(): Observable<Boolean>

    /**
     * Returns an Observable that emits the application version information whenever it changes.
     */
    fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>>

    /**
     * Checks for an app update.
     */
    fun checkAppUpdate(activity: Activity): Single<Boolean>

    /**
     * Evaluates the root access status of the device.
     *
     * @return true if the device is rooted, false otherwise.
     */
    fun evaluateRoot(magiskPresent: Boolean): Single<Boolean>

    /**
     * Checks whether the device is rooted.
     *
     * @return true if the device is rooted, false otherwise.
     */
    fun phoneIsRooted(): Boolean

    /**
     * Sends the diagnostic email.
     *
     * @param subject The email subject
     * @param token   The email body: the push token
     * @param from    The client's email address, which the mail goes to
     */
    fun sendMail(subject: String, token: String, from: String): Completable

    /**
     * Updates the periodic logging preferences.
     *
     * @param periodicUpload               New periodic upload flag (optional)
     * @param uploadInterval               New interval between uploads (optional)
     * @param minutesFromLastPeriodicUpload New “minutes since last upload” value (optional)
     */
    fun updateLoggingPrefs(
        periodicUpload: Boolean? = null,
        uploadInterval: Int? = null,
        minutesFromLastPeriodicUpload: Int? = null
    )


    /**
     * Returns the current periodic logging preferences including:
     * - whether periodic upload is enabled,
     * - the interval between uploads,
     * - and the elapsed time since the last upload.
     */
    fun getPeriodicLogsUploadStatus(): LoggingPrefs

    /**
     * Completes once the file at the given URI is stored under the given name, user id and file
     * type; errors propagate to the subscriber.
     */
    fun uploadLogsToStorage(
        fileUri: Uri,
        fileName: String,
        userId: Long,
        logType: CloudStorageService.FileType,
    ): Completable


    /**
     * Downloads an APK file from the given URL.
     *
     * @param context The context used to access system services and register receivers.
     * @param url The direct URL of the APK to download.
     * @param requestTitle The title of the download request.
     * @param requestDescription The description of the download request.
     * @param receiver The receiver notified when the download completes.
     */
    fun downloadApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String,
        receiver: BroadcastReceiver
    )

    /**
     * Downloads an APK and attempts to install it once the download completes.
     *
     * @param context The context used to access system services and start the install intent.
     * @param url The direct URL of the APK to download.
     * @param requestTitle The title of the download request.
     * @param requestDescription The description of the download request.
     */
    fun downloadAndInstallApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String,
    )

    /**
     * Lookup lists for address and registration forms; the cities call is filtered by a county
     * name taken from the counties list.
     */
    fun getCounties(): Single<List<String>>
    fun getCitiesByCounty(county: String): Single<List<String>>
    fun getCountries(): Single<List<String>>
    fun getAllBanks(): Single<List<String>>

    /**
     * The company is looked up by its CUI; the fleet variant also distinguishes ride-sharing
     * fleets.
     */
    fun getCompanyInfo(cui: String): Single<Company>
    fun getFleetCompany(cui: String, isRideSharing: Boolean): Single<FleetCompany>
    /**
     * Free-text search may return several candidates, while the details call resolves one address
     * from its street, number and city.
     */
    fun searchAddress(query: String): Single<List<SearchAddress>>
    fun searchAddressDetails(street: String, number: String, city: String): Single<SearchAddress>
    /**
     * Requests an app review prompt.
     */
    fun requestAppReview(activity: Activity): Completable

}
