/*
 * Carries a user's id in a request passed to BaseDto as "resumeOrder".
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class ResumeOrderDto(
    val userId: Long
) : BaseDto("resumeOrder")
