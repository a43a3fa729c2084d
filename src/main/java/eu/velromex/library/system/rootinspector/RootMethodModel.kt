package eu.velromex.library.system.rootinspector

/**
 * Method and whether it is present in the device
 */
data class RootMethodModel(
    var method: String? = null,
    var detected: Boolean? = null
)
