/*
 * Company record requiring name and utr; id defaults to null, and it has no BaseDto parent.
 */
package eu.velromex.library.network.dto.registration

data class FleetCompanyDto(
    val id: Int? = null,
    val name: String,
    val utr: String
)
