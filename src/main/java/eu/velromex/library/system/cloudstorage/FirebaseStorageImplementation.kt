/*
 * Implements the storage contract on Firebase Storage. uploadFile stores a local Uri under the
 * FileType's bucket folder and emits the resulting download URL. A null, blank or invalid Uri
 * yields an empty string rather than an error, and a Uri starting with http is passed through
 * unchanged. The other two methods perform no storage work.
 */
package eu.velromex.library.system.cloudstorage

import android.net.Uri
import android.webkit.URLUtil

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.utils.getFileExtension

import io.reactivex.Completable
import io.reactivex.Single

import java.util.UUID

import timber.log.Timber

class FirebaseStorageImplementation(private val velroMexConfig: VelroMexConfig) : CloudStorageService {
    override fun uploadFile(
        fileUri: Uri?,
        fileType: CloudStorageService.FileType,
        serverFileName: String?
    ): Single<String> {
        // In these cases the Single succeeds with an empty string instead of erroring.
        return if (fileUri == null || fileUri.toString().isBlank() || !URLUtil.isValidUrl(fileUri.toString())) {
            Single.just("")
        } else {
            // A Uri that already starts with http (https included) is emitted as is, and nothing
            // is uploaded.
            if (fileUri.toString().startsWith("http")) {
                Single.just(fileUri.toString())
            } else {
                Single.create { emitter ->
                    val finalServerFileName: String = serverFileName ?: "${UUID.randomUUID()}.${fileUri.getFileExtension(velroMexConfig.context)}"
                    // Only the bucket and the file name form the path, and FileType.path is not
                    // used here. For example, DriverLog with the name a.txt is stored at
                    // logs/a.txt.
                    val fullFilePath = fileType.bucket + "/" + finalServerFileName

                    val storage = Firebase.storage
                    val fileRef = storage.reference.child(fullFilePath)
                    Timber.d("[uploadFile] fileRef : $fileRef")

                    // This code runs inside Single.create, so the upload starts only on
                    // subscription, and every new subscription uploads the file again.
                    val uploadTask = fileRef.putFile(fileUri)

                    // Once uploaded, resolve the download URL of the file or report the failure
                    uploadTask.continueWithTask { fileRef.downloadUrl }.addOnFailureListener { emitter.onError(it)  }
                    .addOnSuccessListener { uri -> emitter.onSuccess(uri.toString()) }
                }
            }
        }
    }

    override fun uploadFileToTargetUrl(fileUri: Uri?, targetUrl: String?): Completable {
        return Completable.complete()
    }

    override fun getFilePathFromUri(
        fileUri: Uri?,
        fileType: CloudStorageService.FileType,
        userId: Long
    ): String? {
        return null
    }
}
