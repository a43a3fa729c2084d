/*
 * Keeps the "getRoute" reply as a raw Gson JsonElement, leaving its structure unparsed.
 */
package eu.velromex.library.network.dto.order

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.BaseDto

data class RouteResponseDto(
    val response: JsonElement,
) : BaseDto("getRoute")
