/*
 * Holds a duration and a distance, both Doubles, through BaseDto's no-argument constructor.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class MatrixEtaDto(val duration: Double, val distance: Double) : BaseDto()
