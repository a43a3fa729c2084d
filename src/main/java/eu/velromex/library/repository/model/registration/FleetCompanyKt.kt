/*
 * Copies a FleetCompanyDto field by field into the FleetCompany model.
 */
package eu.velromex.library.repository.model.registration

import eu.velromex.library.network.dto.registration.FleetCompanyDto

fun FleetCompanyDto.toFleetCompany() = FleetCompany(
        id = id,
        name = name,
        utr = utr
)
