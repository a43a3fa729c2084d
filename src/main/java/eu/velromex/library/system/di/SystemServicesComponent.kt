/*
 * Dagger component that exposes the system services built by SystemServicesModule. Because the
 * module takes a VelroMexConfig in its constructor, a module instance must be passed to the
 * component builder. The component is @Singleton, so it caches only providers marked @Singleton.
 * Of those shown, that is only the location service. Every other getter builds a new object on
 * each call.
 */
package eu.velromex.library.system.di

import dagger.Component
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.cloudstorage.FirebaseStorageImplementation
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation
import eu.velromex.library.system.connectivity.ConnectivityService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.mail.MailService
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.system.review.AppReviewService
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.search.SearchService
import eu.velromex.library.system.telephony.TelephonyInfoService
import eu.velromex.library.system.update.UpdateService
import javax.inject.Singleton

@Singleton
@Component(modules = [SystemServicesModule::class])
interface SystemServicesComponent {
    fun getConnectivityService(): ConnectivityService
    fun getTelephonyInfoService(): TelephonyInfoService
    fun getLocationService(): LocationService
    fun getMailService(): MailService
    fun getFirebaseService(): FirebaseService
    fun getCloudStorageService(): CloudStorageService
    /**
     * Returned as a concrete type so callers can pick the Minio backend directly.
     * getCloudStorageService and getFileStorage both yield Firebase-backed objects, but as
     * separate instances.
     */
    fun getLogStorage(): MinioStorageImplementation
    fun getFileStorage(): FirebaseStorageImplementation
    fun getUpdateService(): UpdateService
    fun getRootInspectorService(): RootInspectorService
    fun getAppReviewService(): AppReviewService
    fun getSearchService(): SearchService
    fun getPushNotificationsService(): PushNotificationsService
}
