/*
 * Classifies an FsmData message by its active flag and the DriverState values in its FsmState.
 */
@file:JvmName("FsmDataKt")

package eu.velromex.library.repository.model.order

fun FsmData.isActiveState() = !isInactiveState() && !isBlockedState()
fun FsmData.isInactiveState() = !active
/**
 * Counts as blocked only when the new and old states are both Banned.
 */
fun FsmData.isBlockedState() = state.newState == DriverState.Banned && state.oldState == DriverState.Banned
fun FsmData.isForHire() = state.newState == DriverState.ForHire
fun FsmData.isHired() = state.newState in listOf(DriverState.Hired, DriverState.InProgress)
