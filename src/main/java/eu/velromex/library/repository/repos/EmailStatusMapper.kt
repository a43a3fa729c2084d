/*
 * Maps an email status response DTO to the EmailStatus model through toEmailStatus. Being
 * internal, it is usable only inside this module.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.account.EmailStatusResponseDto
import eu.velromex.library.repository.model.account.EmailStatus
import eu.velromex.library.repository.model.account.toEmailStatus

internal object EmailStatusMapper : (EmailStatusResponseDto) -> EmailStatus {
    override fun invoke(dto: EmailStatusResponseDto): EmailStatus = dto.toEmailStatus()
}
