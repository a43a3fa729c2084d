/*
 * Registration model for a fleet company, with a name, a utr and an optional id.
 */
package eu.velromex.library.repository.model.registration

data class FleetCompany(
        val id: Int? = null,
        val name: String,
        val utr: String
)
