package eu.velromex.library

import android.app.Application
import eu.velromex.host.Backend
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.storage.sharedprefs.ClientAccountStorageImplementation
import eu.velromex.library.utils.hmswrappers.core.ChoiceSdk
import eu.velromex.library.utils.hmswrappers.core.MobileService
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The library as the app sets it up: the real graph against the backend stand-in over MQTT. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientGraphTest {
    /**
     * The random suffix has seven digits, so the number is always 12 characters long. In control
     * query strings the leading plus must be sent as %2B, since a bare plus decodes as a space.
     */
    private val phone = "+4072" + (1_000_000..9_999_999).random()

    @Before
    fun setUp() {
        Backend.ensureRunning()
        val app: Application = RuntimeEnvironment.getApplication()
        // This host has no Google Play services: push tokens come from HMS, as in the app
        ChoiceSdk.init(app, listOf(MobileService.HMS))
        // The test fails at once if setup reports false, before any interactor is used.
        assertTrue(VelroMexLibrary.setup(VelroMexConfig(
            context = app, flavor = "Cristaxi", appVersion = 254, serverAddress = "prod-server.example",
            tcpPort = 2230, mqttPort = 11883, readTimeout = 5000, connectTimeout = 3000,
            searchApiUrl = "https://prod-api.example:44331", isMqtt = true, useFileLogging = false,
            applicationScope = MainScope()
        )))
    }

    @Test
    fun registersAndLogsInThroughTheGraph() {
        val account = VelroMexLibrary.clientAccountInteractor
        // The userId that requestClientSms returns must be the same one that registering with the
        // code fetched through control gives back.
        val sms = account.requestClientSms(phone, "sms", true).blockingGet()
        val code = JSONObject(Backend.control("sms?phone=" + phone.replace("+", "%2B"))).getInt("code")
        assertEquals(sms.userId, account.clientRegister(phone, code).blockingGet().userId)
        // After registering, clientLogin must leave clientDetails holding the same userId, which
        // shows the login result was stored.
        val client = account.clientLogin().blockingGet()
        assertEquals(phone, client.phone)
        assertEquals(client.userId, VelroMexLibrary.getClientAccountInteractor().clientDetails.userId)
    }

    @Test
    fun missingInstanceLogsInAgainAndRetries() {
        // A registered client the stand-in has not seen log in since it started answers missing_instance
        val user = JSONObject(Backend.control("user?phone=" + phone.replace("+", "%2B")))
        val userId = user.getLong("userId")
        // The account is written straight into shared prefs, so the library acts as this user
        // without having logged in, and its first request meets missing_instance.
        ClientAccountStorageImplementation(VelroMexLibrary.sharedPrefsStorage).updateAccount(userId = userId, phone = phone)
        // fetchPaymentMethods must still succeed within 30 s. The stored phone in clientDetails
        // afterwards shows that a login ran in between.
        VelroMexLibrary.clientAccountInteractor.fetchPaymentMethods().timeout(30, TimeUnit.SECONDS).blockingGet()
        assertEquals(phone, VelroMexLibrary.clientAccountInteractor.clientDetails.phone)
    }

    @Test
    fun savedFavouritesStayWhenTheirMigrationFails() {
        val storage = ClientAccountStorageImplementation(VelroMexLibrary.sharedPrefsStorage)
        storage.updateAccount(userId = 999_999_001L, phone = phone) // unknown to the stand-in
        VelroMexLibrary.sharedPrefsStorage.putString("favourite_address",
            """[{"name":"Acasă","notes":"","address":"Strada Lipscani 1, București","establishment":"","lat":44.4311,"long":26.1003}]""")
        // check, rather than an assertion, guards the precondition that the stored JSON parsed
        // into exactly one favourite.
        check(storage.getFavoriteAddresses().size == 1)
        // runCatching swallows the expected failure or the 30 s timeout. Only the list stored
        // afterwards is asserted.
        runCatching { VelroMexLibrary.clientAccountInteractor.migrateFavoriteAddresses().blockingAwait(30, TimeUnit.SECONDS) }
        Thread.sleep(500) // a cleanup after the error runs once the caller has it
        assertEquals(1, storage.getFavoriteAddresses().size)
    }

    @Test
    fun unknownPushedEventDoesNotEndTheEventStream() {
        val account = VelroMexLibrary.clientAccountInteractor
        val userId = account.requestClientSms(phone, "sms", true).blockingGet().userId!!
        val code = JSONObject(Backend.control("sms?phone=" + phone.replace("+", "%2B"))).getInt("code")
        account.clientRegister(phone, code).blockingGet()
        // The test consumer records every event and any terminal signal until it is disposed.
        val events = account.listenForEvents().test()
        Thread.sleep(1000) // the subscription is made before anything is pushed
        // The first push carries an event that the expectation below leaves unmapped. Exactly one
        // NextOrderStart value, and no completion, show the unknown event was skipped rather than
        // ending the stream.
        Backend.control("push?user=$userId&topic=evtnr/winnerDriverReport", """{"event":"winnerDriverReport"}""")
        Backend.control("push?user=$userId&topic=evtnr/nextOrderStart", """{"event":"nextOrderStart","requestId":5,"transferId":0,"offset":60}""")
        // Waits up to 10,000 ms for one value. The empty lambda is the wait strategy run between
        // checks.
        events.awaitCount(1, {}, 10_000)
        val event = events.values().single() as ClientEvent.Order.NextOrderStart
        assertEquals(5L, event.requestId)
        events.assertNotComplete()
        events.dispose()
    }
}
