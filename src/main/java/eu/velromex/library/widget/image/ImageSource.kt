package eu.velromex.library.widget.image

/**
 * Where a picture comes from; NONE when the user picked nothing.
 */
enum class ImageSource { CAMERA, GALLERY, DOCUMENT, NONE }
