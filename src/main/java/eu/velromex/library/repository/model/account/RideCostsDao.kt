/*
 * Groups the flexi and standard ride costs in text-typed form.
 */
package eu.velromex.library.repository.model.account

data class RideCostsDao(val flexi: RideCostDao, val standard: RideCostDao)
