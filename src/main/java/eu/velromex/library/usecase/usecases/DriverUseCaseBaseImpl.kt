/*
 * Re-logs the driver in when a reactive stream fails, so the failed stream can be subscribed
 * again. getRetryWhenFunction builds the handler for retryWhen, which turns each upstream error
 * into either a pass-through error or a login chain. The login chain sets the shared
 * loginInProgress flag, sends the last known location and clears the flag when it ends. Its own
 * failures are retried with a growing delay. The two companion subjects are shared by every
 * instance and subclass, and they report the driver's userId before the login and the new
 * DriverModel after it.
 */
package eu.velromex.library.usecase.usecases

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

open class DriverUseCaseBaseImpl(
    private val velroMexConfig: VelroMexConfig,
    private val driverOrderRepository: DriverOrderRepository,
    private val driverAccountRepository: DriverAccountRepository
) {

    // On a qualifying error the driver is logged in again; the upstream is retried once that login succeeds.
    protected fun getRetryWhenFunction(
        forceRetryForTcp: Boolean = false
    ): Function<Flowable<Throwable>, Flowable<*>> {

        // The handler maps each upstream error separately, and flatMap lets several logins
        // overlap. The loginInProgress check is what keeps a second stream from starting its own
        // login while one is running.
        return Function { errors ->

            errors.flatMap { error ->

                if (!velroMexConfig.isMqtt && !forceRetryForTcp) {

                    // Over TCP without forceRetryForTcp, the error is passed straight back, so
                    // retryWhen ends the upstream with that error.
                    Flowable.error<DriverModel>(error)

                } else if (!driverOrderRepository.loginInProgress.value!!
                    && error.shouldThrow()
                ) {

                    // delaySubscription holds the login back by three seconds, but doOnSubscribe
                    // sits below it, so its side effects run at once, before the delay.
                    driverAccountRepository.driverLogin(
                        LoginModel(),
                        true
                    ).delaySubscription(3, TimeUnit.SECONDS)
                        .doOnSubscribe {

                            // The userId is emitted only when getDriverDetails returns a non-null
                            // id.
                            driverAccountRepository.getDriverDetails().userId?.let {
                                driverLoggedOutMissingInstanceSubject.onNext(it)
                            }

                            // The flag is set before the delayed login starts, so errors raised
                            // during those three seconds fall through to the pass-through branch.
                            driverOrderRepository.loginInProgress.onNext(true)
                        }
                        .flatMap { response ->
                            driverOrderRepository.sendLastKnownLocationUpdate(true)
                                .map { response }
                        }
                        .doOnSuccess {
                            Timber.e("LOGGED IN FOR MISSING INSTANCE!")
                            // This success emission reaches retryWhen as a value, which makes it
                            // subscribe to the upstream again.
                            driverLoggedInForMissingInstanceSubject.onNext(it)
                        }
                        .doFinally {
                            // doFinally clears the flag on success, on error and on dispose, so a
                            // cancelled login does not leave the flag stuck at true.
                            driverOrderRepository.loginInProgress.onNext(false)
                        }
                        .toFlowable()
                        .retryWhen { logInErrors ->

                            // The login is retried after a delay growing by one second per attempt; GenericException is not retried.
                            logInErrors.zipWith(
                                Flowable.range(1, Integer.MAX_VALUE),
                                BiFunction<Throwable, Int, Pair<Throwable, Int>> { logInError: Throwable, retryCount: Int ->
                                    return@BiFunction Pair(logInError, retryCount)
                                }).flatMap { pair ->
                                if (pair.second == MAX_RETRY_WHEN_COUNT) {
                                    // The retry counter comes from range(1, MAX_VALUE), so this
                                    // branch is reached only on its last value. Before that, the
                                    // third failed login, for example, waits three seconds before
                                    // the next attempt.
                                    Flowable.error<Long>(pair.first)
                                } else {
                                    if (pair.first is GenericException) {
                                        Flowable.error<Long>(pair.first)
                                    } else Flowable.timer(
                                        pair.second.toLong(),
                                        TimeUnit.SECONDS
                                    )
                                }
                            }
                        }
                } else Flowable.error<DriverModel>(error)
            }
        }
    }

    companion object {
        private const val MAX_RETRY_WHEN_COUNT = Integer.MAX_VALUE

        /**
         * A PublishSubject replays nothing, so subscribers see only events that fire after they
         * subscribe.
         */
        @JvmStatic
        protected val driverLoggedInForMissingInstanceSubject: PublishSubject<DriverModel> = PublishSubject.create()

        @JvmStatic
        protected val driverLoggedOutMissingInstanceSubject: PublishSubject<Long> = PublishSubject.create()
    }
}
