/*
 * GmsMap wraps this in the SDK's callback and forwards both calls unchanged.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * Told when a camera animation finishes or is cancelled.
 */
interface CancelableCallback {
    fun onFinish()

    fun onCancel()
}
