/*
 * GmsMap passes the SDK's reason through unchanged, so the SDK's constants compare directly.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.listener

/**
 * The reason is the SDK's: 1 when a user gesture moved the camera.
 */
fun interface OnCameraMoveStartedListener {
    fun onCameraMoveStarted(reason: Int)
}
