/*
 * Wraps the response's valid flag in the domain EmailStatus model.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.account.EmailStatusResponseDto

fun EmailStatusResponseDto.toEmailStatus() = EmailStatus(valid)
