/*
 * Receives the chosen image source, or the source whose permission was refused.
 */
package eu.velromex.library.widget.image

interface ImageSourceCallback {
    fun onImageSourceSelected(source: ImageSource)

    fun onPermissionDenied(source: ImageSource)
}
