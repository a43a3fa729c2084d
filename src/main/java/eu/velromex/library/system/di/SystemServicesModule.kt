/*
 * Builds each system service from the one VelroMexConfig held by this module instance. It passes
 * either the whole config or only its context to each implementation. Only the location provider
 * is scoped, so it is created once per component. Every other provider constructs a fresh object
 * whenever it is requested. The location implementation is chosen from a config flag and from
 * whether Google Play services are available at the first request. The interface
 * CloudStorageService and the concrete FirebaseStorageImplementation are bound by separate
 * providers, so they never share an instance.
 */
package eu.velromex.library.system.di

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dagger.Module
import dagger.Provides
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.cloudstorage.FirebaseStorageImplementation
import eu.velromex.library.system.cloudstorage.MinioStorageImplementation
import eu.velromex.library.system.connectivity.ConnectivityService
import eu.velromex.library.system.connectivity.ConnectivityServiceImplementation
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.firebase.FirebaseServiceImplementation
import eu.velromex.library.system.location.FusedLocationServiceImplementation
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.location.LocationServiceImplementation
import eu.velromex.library.system.mail.MailService
import eu.velromex.library.system.mail.MailServiceImplementation
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.system.push.PushNotificationsServiceImplementation
import eu.velromex.library.system.review.AppReviewService
import eu.velromex.library.system.review.AppReviewServiceImplementation
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.rootinspector.RootInspectorServiceImplementation
import eu.velromex.library.system.search.SearchService
import eu.velromex.library.system.search.SearchServiceImplementation
import eu.velromex.library.system.telephony.TelephonyInfoService
import eu.velromex.library.system.telephony.TelephonyInfoServiceImplementation
import eu.velromex.library.system.update.UpdateService
import eu.velromex.library.system.update.UpdateServiceImplementation
import javax.inject.Singleton

@Module
class SystemServicesModule(
    private val velroMexConfig: VelroMexConfig
) {

    /**
     * Unscoped, so every injection gets a new ConnectivityServiceImplementation wrapping the same
     * context.
     */
    @Provides
    fun providesConnectivityService(): ConnectivityService {
        return ConnectivityServiceImplementation(velroMexConfig.context)
    }

    /**
     * Scoped to the component, so the choice of location backend is made once. A later change in
     * Play services availability does not replace the cached instance.
     */
    @Provides
    @Singleton
    fun providesLocationService(): LocationService {
        // If useFusedLocationApi is true and the check returns SUCCESS, the fused implementation
        // is used. If the flag is true but the check returns any other result, such as
        // SERVICE_MISSING, the plain implementation is used. If the flag is false, the plain
        // implementation is used and Play services are never queried.
        return if (velroMexConfig.useFusedLocationApi) {
            val googleAPI = GoogleApiAvailability.getInstance()
            // Fused location is only usable when Google Play services are available
            if (googleAPI.isGooglePlayServicesAvailable(velroMexConfig.context) == ConnectionResult.SUCCESS) {
                FusedLocationServiceImplementation(velroMexConfig.context)
            } else {
                LocationServiceImplementation(velroMexConfig.context)
            }
        } else {
            LocationServiceImplementation(velroMexConfig.context)
        }
    }

    @Provides
    fun providesTelephonyInfoService(): TelephonyInfoService {
        return TelephonyInfoServiceImplementation(velroMexConfig.context)
    }

    @Provides
    fun providesMailService(): MailService {
        return MailServiceImplementation(velroMexConfig)
    }

    @Provides
    fun providesFirebaseService(): FirebaseService {
        return FirebaseServiceImplementation(velroMexConfig)
    }

    /**
     * Binds the interface to the same Firebase class that providesFileStorage returns. The two are
     * still distinct objects on each call.
     */
    @Provides
    fun provideCloudStorageService(): CloudStorageService {
        return FirebaseStorageImplementation(velroMexConfig)
    }

    /**
     * Exposes the Minio backend only by its concrete type; nothing here binds it to
     * CloudStorageService.
     */
    @Provides
    fun providesLogStorage(): MinioStorageImplementation {
        return MinioStorageImplementation(velroMexConfig)
    }

    @Provides
    fun providesFileStorage(): FirebaseStorageImplementation {
        return FirebaseStorageImplementation(velroMexConfig)
    }

    @Provides
    fun providesUpdateService(): UpdateService {
        return UpdateServiceImplementation(velroMexConfig.context)
    }

    @Provides
    fun providesRootInspectorService(): RootInspectorService {
        return RootInspectorServiceImplementation(velroMexConfig.context)
    }

    @Provides
    fun providesAppReviewService(): AppReviewService {
        return AppReviewServiceImplementation(velroMexConfig.context)
    }

    @Provides
    fun providesSearchService(): SearchService {
        return SearchServiceImplementation(velroMexConfig)
    }

    @Provides
    fun providesPushNotificationsService(): PushNotificationsService {
        return PushNotificationsServiceImplementation(velroMexConfig.context)
    }
}
