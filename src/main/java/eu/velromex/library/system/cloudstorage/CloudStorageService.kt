/*
 * Defines the upload contract that the storage backends implement. Each method accepts a nullable
 * Uri, and FileType pairs a bucket name with an optional path prefix that goes in front of the
 * object name.
 */
package eu.velromex.library.system.cloudstorage

import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Single

interface CloudStorageService {
    fun uploadFile(fileUri: Uri?, fileType: FileType, serverFileName: String? = null) : Single<String>
    fun uploadFileToTargetUrl(fileUri: Uri?, targetUrl: String?) : Completable
    fun getFilePathFromUri(fileUri: Uri?, fileType: FileType, userId: Long): String?

    enum class FileType(val bucket: String, val path: String) {
        // Several types share one bucket and differ only in path. An empty path, as here, makes
        // MinioStorageImplementation add no prefix segment at all.
        DriverDocument("driver-documents", ""),
        DriverProfilePicture("profile-pictures", "eu.velromex.driver"),
        ClientProfilePicture("profile-pictures", "eu.velromex.client"),
        DriverLog("logs", "mobile_apps/eu.velromex.driver"),
        EquinoxLog("logs", "mobile_apps/com.romlogic.homeapp"),
        ClientLog("logs", "mobile_apps/eu.velromex.client"),
        HotelLog("logs", "mobile_apps/eu.velromex.hotel")

    }
}
