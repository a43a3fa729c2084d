/*
 * Holds the order id answering "resumeOrder", the string ResumeOrderDto also passes.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class ResumeOrderResponseDto(
    val orderToResume: Long
) : BaseDto("resumeOrder")
