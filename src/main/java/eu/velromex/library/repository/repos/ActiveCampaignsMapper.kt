/*
 * Converts an active campaigns response DTO into the ActiveCampaigns model. All the work is
 * delegated to the toActiveCampaigns extension, so this object just exposes it as a function
 * value.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.login.FetchActiveCampaignsResponseDto
import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.toActiveCampaigns

object ActiveCampaignsMapper : (FetchActiveCampaignsResponseDto) -> ActiveCampaigns {
    override fun invoke(dto: FetchActiveCampaignsResponseDto): ActiveCampaigns {
        return dto.toActiveCampaigns()
    }
}
