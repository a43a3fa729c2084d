/*
 * Uploads files to an S3-compatible server through Volley and reports results via RxJava emitters.
 * uploadFile signs a PUT with AWS signature version 2 style HMAC-SHA1 headers from
 * generateOAuthAWS and queues an UploadRequest. uploadFileToTargetUrl queues an unsigned
 * NoAuthUploadUrlRequest to a URL supplied by the caller. getFilePathFromUri builds an object name
 * that includes the user id, but uploads nothing.
 */
package eu.velromex.library.system.cloudstorage

import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil

import com.android.volley.Request
import com.android.volley.toolbox.Volley

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.InvalidUriException
import eu.velromex.library.system.security.Keys
import eu.velromex.library.utils.getFileContentType
import eu.velromex.library.utils.getFileExtension

import io.reactivex.Completable
import io.reactivex.Single

import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

class MinioStorageImplementation(val velroMexConfig: VelroMexConfig) : CloudStorageService {
    /**
     * The queue is created on first use from the config context, so constructing this class does
     * not touch Volley.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(velroMexConfig.context) }
    companion object {
        /**
         * This is the base of every upload URL, and with the scheme stripped it becomes the Host
         * header value.
         */
        const val minioUrl = "https://files.cloud-storage.example:44331"
    }

    // Builds the AWS (HMAC-SHA1 signed) headers for a PUT of the object
    private fun generateOAuthAWS(bucketName: String, objectName: String, contentType: String): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        // The formatter uses the US locale so day and month names stay English whatever the device
        // locale is. The Date header and the string to sign must contain exactly this text.
        var formatter = DateTimeFormat.forPattern("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z")
        formatter = formatter.withLocale(Locale.US)
        // The time is rendered in the EET zone, and the numeric Z offset keeps it an unambiguous
        // instant.
        val bulgaria: DateTime = DateTime().withZone(DateTimeZone.forID("EET"))
        val now = bulgaria.toString(formatter)


        // The string to sign is the method, an empty Content-MD5, the content type, the date and
        // /bucket/object. For example, bucket logs with object
        // mobile_apps/eu.velromex.driver/a.txt signs /logs/mobile_apps/eu.velromex.driver/a.txt.
        // The Content-Type and Date headers sent must match these values or the signature will not
        // verify.
        val signatureString = "PUT\n\n$contentType\n$now\n/$bucketName/$objectName"

        val sha1HMAC = Mac.getInstance("HmacSHA1")
        val secretKey = SecretKeySpec(Keys.mSK().toByteArray(Charset.forName("UTF-8")), "HmacSHA1")
        sha1HMAC.init(secretKey)

        // Base64.DEFAULT ends its output with a line break, which is removed so the header value
        // stays on one line.
        val signature = Base64.encodeToString(sha1HMAC.doFinal(signatureString.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT).replace("\n", "")

        // The host keeps its port, giving files.cloud-storage.example:44331.
        headers["Host"] = minioUrl.replace("https://", "")
        headers["Date"] = now
        headers["Content-Type"] = contentType
        // The header has the form AWS <value of Keys.mAK>:<HMAC made with Keys.mSK>.
        headers["Authorization"] = "AWS ${Keys.mAK()}:$signature"

        return headers
    }

    /**
     * Builds a name without uploading: prefix, then user id, then a random UUID plus the file's
     * extension. For example, ClientLog with user 42 and a .txt file gives
     * mobile_apps/eu.velromex.client/42/<uuid>.txt, and each call returns a new name.
     */
    override fun getFilePathFromUri(fileUri: Uri?, fileType: CloudStorageService.FileType, userId: Long): String? {
        return if (fileUri == null) null
        else {
            val finalServerFileName: String = "${UUID.randomUUID()}.${fileUri.getFileExtension(velroMexConfig.context)}"
            val path = if (fileType.path.isEmpty()) "" else fileType.path + "/"
            "$path$userId/$finalServerFileName"
        }
    }

    override fun uploadFile(fileUri: Uri?, fileType: CloudStorageService.FileType, serverFileName: String?): Single<String> {
        // These input checks and pass-through rules are the same as in the Firebase
        // implementation.
        return if (fileUri == null || fileUri.toString().isBlank() || !URLUtil.isValidUrl(fileUri.toString())) {
            Single.just("")
        } else {
            if (fileUri.toString().startsWith("http")) {
                Single.just(fileUri.toString())
            } else {
                Single.create { emitter ->
                    try {
                        // A given serverFileName is used verbatim, and no extension is appended to
                        // it.
                        val finalServerFileName: String = if (serverFileName == null) {
                            "${UUID.randomUUID()}.${fileUri.getFileExtension(velroMexConfig.context)}"
                        } else serverFileName

                        val path = if (fileType.path.isEmpty()) "" else fileType.path + "/"
                        // objectName is what gets signed, so it must equal the part of
                        // fullFilePath after the bucket. For example, DriverDocument with x.pdf
                        // gives objectName x.pdf and the URL .../driver-documents/x.pdf.
                        val objectName = "$path$finalServerFileName"

                        val fullFilePath = "$minioUrl/${fileType.bucket}/$objectName"
                        Timber.d("[uploadFile] fullFilePath : $fullFilePath")


                        // The same content type goes into the signature and into the request
                        // body's content type, so the two cannot differ.
                        val contentType = fileUri.getFileContentType(velroMexConfig.context) ?: "application/octet-stream"
                        // One Volley queue is shared by all uploads.
                        requestQueue.add(UploadRequest(
                                velroMexConfig.context,
                                fileUri,
                                generateOAuthAWS(fileType.bucket, objectName, contentType),
                                contentType,
                                Request.Method.PUT,
                                fullFilePath,
                                {
                                    // The emitted value is the object URL built above, not
                                    // anything read from the response body.
                                    emitter.onSuccess(fullFilePath)
                                },
                                {
                                    // Volley errors, including non-2xx responses such as a
                                    // rejected signature, fail the Single.
                                    emitter.onError(it)
                                }))

                    } catch (e: Exception) {

                        // Exceptions thrown while building the name, headers or request, for
                        // example during HMAC setup, fail the Single here instead of escaping
                        // create.
                        emitter.onError(e)

                    }
                }
            }
        }
    }

    /**
     * Unlike uploadFile, invalid input here is an error (InvalidUriException) rather than an empty
     * result. No Authorization header is added to the request.
     */
    override fun uploadFileToTargetUrl(fileUri: Uri?, targetUrl: String?): Completable {
        return Completable.create { emitter ->
            try {
                if (fileUri == null || targetUrl == null) {
                    emitter.onError(InvalidUriException)
                    return@create
                }
                if (fileUri.toString().isBlank() || !URLUtil.isValidUrl(fileUri.toString())) {
                    emitter.onError(InvalidUriException)
                    return@create
                }
                if (targetUrl.isBlank() || !URLUtil.isValidUrl(targetUrl)) {
                    emitter.onError(InvalidUriException)
                    return@create
                }

                // The fallback here is image/jpeg, whereas uploadFile falls back to
                // application/octet-stream.
                val contentType = fileUri.getFileContentType(velroMexConfig.context) ?: "image/jpeg"
                Timber.d("[uploadFileWithoutAuth] contentType : $contentType")
                requestQueue.add(
                        NoAuthUploadUrlRequest(
                                velroMexConfig.context,
                                fileUri,
                                contentType,
                                Request.Method.PUT,
                                targetUrl,
                                {
                                    // The response body is ignored, and completion means only that
                                    // Volley reported success.
                                    emitter.onComplete()
                                },
                                {
                                    emitter.onError(it)
                                }
                        )
                )

            } catch (e: Exception) {

                emitter.onError(e)

            }
        }
    }
}
