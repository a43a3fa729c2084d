/*
 * Converts ride costs between network DTOs, the text-typed DAO form and the domain model. Each
 * pair function maps flexi and standard through the single-cost converters.
 */
@file:JvmName("RideCostsKt")

package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.RideCostDto
import eu.velromex.library.network.dto.login.RideCostsDto

fun RideCostsDto.toRideCosts() = RideCosts(flexi.toRideCost(), standard.toRideCost())
fun RideCostsDao.toRideCosts() = RideCosts(flexi.toRideCost(), standard.toRideCost())
fun RideCosts.toRideCostsDao() = RideCostsDao(flexi.toRideCostDao(), standard.toRideCostDao())
/**
 * Unknown type text becomes FIXED, so "fixed" is written back as "FIXED".
 */
fun RideCostDto.toRideCost() = RideCost(RideCostType.from(type), value, subscriptionValue)
fun RideCostDao.toRideCost() = RideCost(RideCostType.from(type), value, subscriptionValue)
fun RideCost.toRideCostDao() = RideCostDao(type.value, value, subscriptionValue)
