/*
 * Duration and distance pair held as doubles; unlike its neighbours here, not Serializable.
 */
package eu.velromex.library.repository.model.order

data class MatrixEta(
    val duration: Double,
    val distance: Double
)
