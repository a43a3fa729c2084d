/*
 * Puts system, device and lookup services behind the SystemServicesUseCase interface, with every
 * method delegating to a single injected SystemRepository. No method adds threading, caching or
 * error handling, so scheduling, retries and error mapping come from the repository or from the
 * caller. The same arguments go through in the same order, and the repository's result or stream
 * is returned unchanged.
 */
package eu.velromex.library.usecase.usecases

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import eu.velromex.library.repository.model.logging.LoggingPrefs
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.registration.FleetCompany
import eu.velromex.library.repository.repos.SystemRepository
import eu.velromex.library.system.cloudstorage.CloudStorageService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class SystemServicesInteractor @Inject constructor(
    private val systemRepository: SystemRepository
) : SystemServicesUseCase {

    /**
     * A Single gives one connectivity reading. observeNetworkConnection below gives a stream of
     * readings instead.
     */
    override fun isConnectedToNetwork(): Single<Boolean> {
        return systemRepository.isConnectedToNetwork()
    }

    override fun observeNetworkConnection(): Observable<Boolean> {
        return systemRepository.observeNetworkConnection()
    }

    /**
     * This is a separate repository call from isConnectedToNetwork, and the two results are not
     * combined here.
     */
    override fun isConnectedToInternet(): Single<Boolean> {
        return systemRepository.isConnectedToInternet()
    }

    override fun observeInternetConnection(): Observable<Boolean> {
        return systemRepository.observeInternetConnection()
    }

    override fun observeGpsState(): Observable<Boolean> {
        return systemRepository.observeGpsState()
    }

    /**
     * Returns its answer synchronously, unlike evaluateRoot, which wraps its result in a Single.
     */
    override fun phoneIsRooted(): Boolean {
        return systemRepository.phoneIsRooted()
    }

    override fun sendMail(subject: String, token: String, from: String): Completable {
        return systemRepository.sendMail(subject, token, from)
    }

    /**
     * The Activity is passed through to the repository, so the caller must give one that is still
     * valid.
     */
    override fun checkAppUpdate(activity: Activity): Single<Boolean> {
        return systemRepository.checkAppUpdate(activity)
    }

    override fun requestAppReview(activity: Activity): Completable {
        return systemRepository.requestAppReview(activity)
    }

    override fun getAllBanks(): Single<List<String>> {
        return systemRepository.getAllBanks()
    }

    override fun getCountries(): Single<List<String>> {
        return systemRepository.getCountries()
    }

    override fun getCounties(): Single<List<String>> {
        return systemRepository.getCounties()
    }

    override fun getCitiesByCounty(county: String): Single<List<String>> {
        return systemRepository.getCitiesByCounty(county)
    }

    /**
     * The cui string is forwarded as given, with no format or blank check made here.
     */
    override fun getCompanyInfo(cui: String): Single<Company> {
        return systemRepository.getCompanyInfo(cui)
    }

    /**
     * The isRideSharing flag goes to the repository together with the cui.
     */
    override fun getFleetCompany(cui: String, isRideSharing: Boolean): Single<FleetCompany> {
        return systemRepository.getFleetCompany(cui, isRideSharing)
    }

    override fun searchAddress(query: String): Single<List<SearchAddress>> {
        return systemRepository.searchAddress(query)
    }

    override fun searchAddressDetails(
        street: String,
        number: String,
        city: String
    ): Single<SearchAddress> {
        return systemRepository.searchAddressDetails(street, number, city)
    }

    /**
     * Each emission is a Triple of Int, String and Boolean taken from the repository stream
     * unchanged.
     */
    override fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>> {
        return systemRepository.listenForVersionChange()
    }

    /**
     * Returns Unit, not a Completable, so the caller gets no completion or error signal from this
     * method.
     */
    override fun downloadAndInstallApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String
    ) {
        systemRepository.downloadAndInstallApk(context, url, requestTitle, requestDescription)
    }

    /**
     * Unlike downloadAndInstallApk, this takes a BroadcastReceiver, which is passed through to the
     * repository with the other arguments.
     */
    override fun downloadApk(
        context: Context,
        url: String,
        requestTitle: String,
        requestDescription: String,
        receiver: BroadcastReceiver
    ) {
        systemRepository.downloadApk(context, url, requestTitle, requestDescription, receiver)
    }

    /**
     * The method name speaks of upload status, but it returns the whole LoggingPrefs object from
     * getLoggingPrefs.
     */
    override fun getPeriodicLogsUploadStatus(): LoggingPrefs {
        return systemRepository.getLoggingPrefs()
    }

    override fun updateLoggingPrefs(
        periodicUpload: Boolean?,
        uploadInterval: Int?,
        minutesFromLastPeriodicUpload: Int?
    ) {
        // The three nullable values are forwarded unchanged, and the repository decides what a
        // null means.
        systemRepository.updateLoggingPrefs(
            periodicUpload,
            uploadInterval,
            minutesFromLastPeriodicUpload
        )
    }

    override fun uploadLogsToStorage(
        fileUri: Uri,
        fileName: String,
        userId: Long,
        logType: CloudStorageService.FileType
    ): Completable {
        // The userId and logType are passed to the repository along with the file Uri and name.
        return systemRepository.uploadLogsToStorage(fileUri, fileName, userId, logType)
    }

    override fun evaluateRoot(magiskPresent: Boolean): Single<Boolean> {
        // The magiskPresent flag comes from the caller and is forwarded as the only input to the
        // root check.
        return systemRepository.evaluateRoot(magiskPresent)
    }
}
