/*
 * Implements SystemRepository by forwarding every call to one of the injected system, search,
 * storage or account services, turning search DTOs into repository models along the way. Most
 * methods return the service's RxJava type unchanged, so threading and error behaviour come from
 * those services. The one method that chains two services is the log upload: it first asks the
 * account service for an upload URL and only then hands the file to cloud storage. Logging
 * preferences and the APK download calls are plain synchronous calls with no Rx wrapper.
 */
package eu.velromex.library.repository.repos

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri

import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.repository.model.logging.LoggingPrefs
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.order.toSearchAddress
import eu.velromex.library.repository.model.order.toSearchAddressList
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.toCompany
import eu.velromex.library.repository.model.registration.FleetCompany
import eu.velromex.library.repository.model.registration.toFleetCompany
import eu.velromex.library.storage.sharedprefs.SettingsStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.connectivity.ConnectivityService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.mail.MailService
import eu.velromex.library.system.review.AppReviewService
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.search.SearchService
import eu.velromex.library.system.update.UpdateService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * All collaborators arrive through the constructor and are held as read-only references, so the
 * class keeps no mutable state of its own.
 */
class SystemRepositoryImplementation(
    private val connectivityService: ConnectivityService,
    private val locationService: LocationService,
    private val mailService: MailService,
    private val updateService: UpdateService,
    private val rootInspectorService: RootInspectorService,
    private val appReviewService: AppReviewService,
    private val firebaseService: FirebaseService,
    private val logStorageService: CloudStorageService,
    private val searchService: SearchService,
    private val settingsStorage: SettingsStorage,
    private val clientAccountService: ClientAccountService
) : SystemRepository {

    /**
     * Connectivity comes in two shapes: a Single for a one-off answer and an Observable for
     * ongoing changes, both taken straight from ConnectivityService.
     */
    override fun isConnectedToNetwork(): Single<Boolean> {
        return connectivityService.isConnectedToNetwork()
    }

    override fun observeNetworkConnection(): Observable<Boolean> {
        return connectivityService.observeNetworkConnection()
    }

    override fun isConnectedToInternet(): Single<Boolean> {
        return connectivityService.isConnectedToInternet()
    }

    override fun observeInternetConnection(): Observable<Boolean> {
        return connectivityService.observeInternetConnection()
    }

    override fun observeGpsState(): Observable<Boolean> {
        return locationService.observeGpsState()
    }

    override fun sendMail(subject: String, body: String, recipients: String): Completable {
        return mailService.sendMail(subject, body, recipients)
    }

    override fun checkAppUpdate(activity: Activity): Single<Boolean> {
        return updateService.checkForAppUpdate(activity)
    }

    override fun requestAppReview(activity: Activity): Completable {
        return appReviewService.requestAppReview(activity)
    }

    override fun getAllBanks(): Single<List<String>> {
        return searchService.getAllBanks()
    }

    override fun getCountries(): Single<List<String>> {
        return searchService.getCountries()
    }

    override fun getCounties(): Single<List<String>> {
        return searchService.getCounties()
    }

    override fun getCitiesByCounty(county: String): Single<List<String>> {
        return searchService.getCitiesByCounty(county)
    }

    /**
     * The conversion runs inside map, so it only runs once the lookup succeeds; a failed lookup
     * reaches the subscriber as the Single's error, and toCompany is never called.
     */
    override fun getCompanyInfo(cui: String): Single<Company> {
        return searchService.getCompanyInfo(cui).map { it.toCompany() }
    }

    override fun getFleetCompany(cui: String, isRideSharing: Boolean): Single<FleetCompany> {
        return searchService.getFleetCompany(cui, isRideSharing).map { it.toFleetCompany() }
    }

    /**
     * The whole result list goes through toSearchAddressList in one step, so the caller gets
     * either the converted list or the search error.
     */
    override fun searchAddress(query: String): Single<List<SearchAddress>> {
        return searchService.searchAddress(query).map { it.toSearchAddressList() }
    }

    override fun searchAddressDetails(
        street: String,
        number: String,
        city: String
    ): Single<SearchAddress> {
        return searchService.searchAddressDetails(street, number, city).map { it.toSearchAddress() }
    }

    /**
     * The Triple is passed through as FirebaseService emits it, and no field is read or changed
     * here.
     */
    override fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>> {
        return firebaseService.listenForVersionChange()
    }

    override fun downloadAndInstallApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String
    ) {
        // Returns Unit, so the caller gets no completion or failure signal from the repository.
        updateService.downloadAndInstallApk(
            context,
            url,
            requestTitle,
            requestDescription
        )
    }

    override fun downloadApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String,
        receiver: BroadcastReceiver
    ) {
        // Any completion signal comes only through the supplied BroadcastReceiver, which is handed
        // to UpdateService unchanged.
        updateService.downloadApk(
            context,
            url,
            requestTitle,
            requestDescription,
            receiver
        )
    }

    override fun getLoggingPrefs(): LoggingPrefs {
        // A synchronous read that runs on the calling thread, unlike the Rx-based methods.
        return settingsStorage.readLoggingPrefs()
    }

    override fun updateLoggingPrefs(
        periodicUpload: Boolean?,
        uploadInterval: Int?,
        minutesFromLastUpload: Int?
    ) {
        // The nullable arguments are forwarded as they are, so SettingsStorage.updateLoggingPrefs
        // decides what a null value means.
        settingsStorage.updateLoggingPrefs(periodicUpload, uploadInterval, minutesFromLastUpload)
    }

    override fun uploadLogsToStorage(
        fileUri: Uri,
        fileName: String,
        userId: Long,
        logType: CloudStorageService.FileType
    ): Completable {
        // The object path is "<type path>/<userId>/<fileName>", which keeps each user's logs under
        // their own prefix. The server hands out an upload URL for it, and the file is PUT there.
        val path = "${logType.path}/$userId/$fileName"
        // flatMapCompletable starts the upload only after the URL request succeeds, and passes the
        // returned value on as the target. If the fetch fails, the Completable errors and no
        // upload is attempted. For example, userId 42 and fileName "app.log" give the path "<type
        // path>/42/app.log", sent together with the type's bucket.
        return clientAccountService.fetchUploadUrl(
            FetchUploadUrlDto(bucket = logType.bucket, path = path, userId = userId)
        ).flatMapCompletable { logStorageService.uploadFileToTargetUrl(fileUri, it) }
    }

    override fun evaluateRoot(magiskPresent: Boolean): Single<Boolean> {
        // magiskPresent goes unchanged to the root inspector, and the answer arrives
        // asynchronously as a Single.
        return rootInspectorService.checkRootPresent(magiskPresent)
    }

    override fun phoneIsRooted(): Boolean {
        // A synchronous counterpart of evaluateRoot that takes no Magisk flag and returns its
        // answer on the caller's thread.
        return rootInspectorService.checkRootPresentSync()
    }
}
