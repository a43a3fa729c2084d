/*
 * Passes every advertise call straight to the injected AdvertiseRepository with the same arguments
 * and returns its Completable or Flowable untouched. Connecting, subscribing, listening and
 * page-reload messages therefore behave exactly as the repository defines them, with no retry,
 * threading or state added here.
 */
package eu.velromex.library.usecase.usecases

import com.hivemq.client.mqtt.datatypes.MqttQos
import eu.velromex.library.repository.model.advertise.PageReload
import eu.velromex.library.repository.repos.AdvertiseRepository
import javax.inject.Inject

class AdvertiseInteractor @Inject constructor(private val advertiseRepository: AdvertiseRepository) :
    AdvertiseUseCase {

    override fun connect(username: String) = advertiseRepository.connect(username)

    override fun disconnect(username: String) = advertiseRepository.disconnect(username)

    /**
     * Callers that leave out qos get the AT_MOST_ONCE default declared on the interface, because
     * an override cannot declare its own default.
     */
    override fun subscribe(
        topic: String,
        qos: MqttQos
    ) = advertiseRepository.subscribe(topic, qos)

    override fun listen(
        username: String,
        topic: String
    ) = advertiseRepository.listen(username, topic)

    override fun unsubscribe(
        topic: String
    ) = advertiseRepository.unsubscribe(topic)

    override fun sendConnected(topic: String) = advertiseRepository.sendConnected(topic)

    override fun startListenForGpsFeed(topic: String) =
        advertiseRepository.startListenForGpsFeed(topic)

    override fun sendPageReloaded(
        topic: String,
        oldPageReload: PageReload,
        newPageReload: PageReload
    ) = advertiseRepository.sendPageReloaded(topic, oldPageReload, newPageReload)

}
