/*
 * Singleton with no fields, built by passing "connected" to BaseDto.
 */
package eu.velromex.library.network.dto.advertise

import eu.velromex.library.network.dto.BaseDto

object ConnectedDto : BaseDto("connected")
