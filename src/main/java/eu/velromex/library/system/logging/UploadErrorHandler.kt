/*
 * Handles one failed upload attempt. While retries remain, it bumps the shared retry counter and
 * calls the upload worker with the new count; once they are used up, it emits a failure status of
 * the given type and runs the re-emit callback.
 */
package eu.velromex.library.system.logging

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import timber.log.Timber

internal class UploadErrorHandler(
    private val retriesCount: Ref.IntRef,
    private val uploadMaxRetries: Int,
    private val uploadWorker: Ref.ObjectRef<(Int) -> Unit>,
    private val uploadStatusType: KClass<out LoggingManager.UploadStatus>,
    private val reEmitEvent: () -> Unit,
) : (Throwable?) -> Unit {

    override operator fun invoke(e: Throwable?) {
        // A null throwable is accepted; the message below then reads "null".
        e?.printStackTrace()
        val errorMessage = "Error while uploading: ${e?.message}"
        Timber.e("[LOGGING_INTERNAL] $errorMessage")
        // The counter lives in a shared reference, so increments persist between calls. Starting
        // from 0 with uploadMaxRetries 3, the worker gets 1, 2 and 3, and the fourth failure ends
        // retrying.
        if (retriesCount.element < uploadMaxRetries) {
            retriesCount.element++
            Timber.e("[LOGGING_INTERNAL] File upload didn't succeed. Retry no: ${retriesCount.element}!")
            // The worker is a lateinit value in the caller
            val worker: ((Int) -> Unit)? = uploadWorker.element
            (worker ?: throw UninitializedPropertyAccessException("lateinit property uploadWorker has not been initialized"))
                .invoke(retriesCount.element)
        } else {
            Timber.e("[LOGGING_INTERNAL] File upload didn't succeed. All retries consumed.")

            LoggingManager._uploadStatus.tryEmit(LoggingManager.UploadStatus.makeFail(uploadStatusType, e?.message))
            reEmitEvent.invoke()
        }
    }
}
