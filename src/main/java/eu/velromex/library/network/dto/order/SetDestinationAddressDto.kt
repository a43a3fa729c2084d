/*
 * Sets the destination AddressDto of one request, identified by userId and requestId.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class SetDestinationAddressDto(
    val userId: Long,
    val requestId: Long,
    val destination: AddressDto
) : BaseDto("setRequestDestination")
