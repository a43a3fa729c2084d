/*
 * Wraps one TotalizerDto in a BaseDto built with no constructor arguments.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class TotalizerResponseDto(val totalizers: TotalizerDto) : BaseDto()
