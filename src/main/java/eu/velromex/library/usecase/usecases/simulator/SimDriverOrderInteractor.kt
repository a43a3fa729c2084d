/*
 * Adds simulator driver order streams to the standard driver order interactor; each call goes to
 * the simulator order repository and the resulting Flowable is wrapped with the retry function
 * inherited from the base.
 */
package eu.velromex.library.usecase.usecases.simulator

import android.location.Location

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository
import eu.velromex.library.usecase.usecases.DriverOrderInteractor

import io.reactivex.Flowable

import javax.inject.Inject

import kotlin.ranges.IntRange

class SimDriverOrderInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    private val driverOrderRepository: SimDriverOrderRepository,
    private val driverAccountRepository: SimDriverAccountRepository
) : DriverOrderInteractor(velroMexConfig, driverOrderRepository, driverAccountRepository), SimDriverOrderUseCase {

    override fun fetchPendingMessagesOneTime(): Flowable<PendingMessage> {
        return driverOrderRepository.fetchPendingMessagesOneTime().retryWhen(getRetryWhenFunction())
    }

    override fun sendMockedLocationUpdates(
        locations: List<Location>,
        emissionInterval: IntRange
    ): Flowable<Location?> {
        return driverOrderRepository.sendMockedLocationUpdates(locations, emissionInterval).retryWhen(getRetryWhenFunction())
    }

    /**
     * With the MQTT flag set in VelroMexLibrary.config (not the injected config) the regular
     * pending message stream is used and emissionInterval is ignored; otherwise the interval goes
     * to the custom fetch.
     */
    override fun fetchPendingMessagesCustom(emissionInterval: IntRange): Flowable<PendingMessage> {
        // Only this method passes true to getRetryWhenFunction.
        return (if (VelroMexLibrary.config.isMqtt)
            driverOrderRepository.fetchPendingMessages()
        else
            driverOrderRepository.fetchPendingMessagesCustom(emissionInterval))
            .retryWhen(getRetryWhenFunction(true))
    }
}
