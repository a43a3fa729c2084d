/*
 * Holds a cost estimate, a discount total and an optional extra urban tax.
 */
package eu.velromex.library.network.dto.keepalive

data class EstimateDto(
        val costEstimate: Float,
        val discountTotalEstimate: Float,
        val extraUrbanTax: Double?
)
