/*
 * Supplies a retryWhen handler that answers failed streams with a re-login or with the original
 * error. The flag loginInProgress on the order repository is shared state: the login stream sets
 * it on subscribe and clears it in doFinally, so a later error arriving mid-login is passed on
 * rather than starting a second login.
 */
package eu.velromex.library.usecase.usecases

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientOrderRepository

import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Open so subclasses can override the retry policy.
 */
open class ClientUseCaseBaseImpl(
    val velroMexConfig: VelroMexConfig,
    val clientOrderRepository: ClientOrderRepository,
    val clientAccountRepository: ClientAccountRepository
) {
    // On a matching error, logs in again with the flavor's login (unless one is already running)
    // and retries; otherwise the error is passed on.
    open fun getRetryWhenFunction(): Function<Flowable<Throwable>, Flowable<*>> {
        return Function {
            it.flatMap {
                // Even if shouldThrow() is true, a login already running makes this false.
                val shouldRelogin = !clientOrderRepository.loginInProgress && it.shouldThrow()
                if (shouldRelogin) {
                    // Any flavor other than the two named ones falls through to clientLogin().
                    val flavor = velroMexConfig.flavor
                    (if (flavor == "VelroMexAirport")
                        clientAccountRepository.kioskLogin()
                    else if (flavor == "VelroMexHotel")
                        clientAccountRepository.hotelLogin()
                    else
                        clientAccountRepository.clientLogin())
                        .doOnSubscribe { clientOrderRepository.loginInProgress = true }
                        .doFinally { clientOrderRepository.loginInProgress = false }
                        .toFlowable()
                } else Flowable.error<Any>(it)
            }
        }
    }
}
