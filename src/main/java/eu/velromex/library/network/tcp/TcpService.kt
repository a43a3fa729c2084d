/*
 * Serialises outgoing JSON requests across the whole app, so that only one tracked request is on
 * the wire at a time. Callers pass a BaseDto, which is turned into JSON and sent through a fresh
 * SocketClientService with retries on the io scheduler. The shared companion flag and subject mark
 * a request as in flight; tracked requests set them and clear them in doFinally. Untracked
 * requests only wait for the flag to clear.
 */
package eu.velromex.library.network.tcp

import com.google.gson.Gson
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.BaseDto
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TcpService @Inject constructor(val velroMexConfig: VelroMexConfig) {

    /**
     * requestInProgress lives in the companion, so every construction re-emits false, even while a
     * request is in flight.
     */
    init {
        requestInProgress.onNext(false)
    }

    /**
     * When several tracked requests see false together, compareAndSet lets only one claim the
     * flag; the others wait for the next false.
     */
    private fun sendRequest(jsonString: String, listenForResponse: Boolean = true, overrideTimeout: Int = 0, retry: Boolean = true, trackProgress: Boolean = true): Single<String> {
        Timber.d("[VelroMexConfig] TcpService.sendRequest ${this.hashCode()}: ${velroMexConfig.serverAddress}")

        // Waits until no other request is in progress before sending; an untracked request (a
        // background poll) leaves the in-progress flag alone.
        return requestInProgress
                .filter { !it && (!trackProgress || inProgress.compareAndSet(false, true)) }
                .firstOrError()
                .flatMap {
                    if (trackProgress) {
                        inProgress.set(true)
                        requestInProgress.onNext(true)
                    }
                    SocketClientService(velroMexConfig).sendMessage(jsonString, listenForResponse, overrideTimeout)
                            .retryWhen { th -> th.zipWith(Flowable.range(0, 3)) { e, n -> if (retry && n < 2) n else throw e }.delay(3, TimeUnit.SECONDS) }
                            .subscribeOn(Schedulers.io())
                }.doFinally {
                    if (trackProgress) {
                        inProgress.set(false)
                        requestInProgress.onNext(false)
                    }
                }
    }

    fun sendRequest(request: BaseDto, listenForResponse: Boolean = true, overrideTimeout: Int = 0, retry: Boolean = true, trackProgress: Boolean = true): Single<String> {
        val jsonString = Gson().toJson(request)
        return sendRequest(jsonString, listenForResponse, overrideTimeout, retry, trackProgress)
    }

    companion object {
        /**
         * BehaviorSubject replays the latest value, so a new waiter sees the current state at
         * once; toSerialized makes concurrent onNext calls safe.
         */
        val requestInProgress: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()
        /**
         * This flag lets tracked requests claim their turn atomically; the subject alone cannot do
         * that.
         */
        val inProgress = AtomicBoolean(false)
    }
}
