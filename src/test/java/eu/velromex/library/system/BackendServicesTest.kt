package eu.velromex.library.system

import android.app.Application
import android.os.Looper

import com.android.volley.VolleyError

import eu.velromex.host.Backend
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.order.SearchAddressDto
import eu.velromex.library.system.mail.MailServiceImplementation
import eu.velromex.library.system.search.SearchServiceImplementation

import io.reactivex.Single
import io.reactivex.observers.TestObserver

import kotlinx.coroutines.MainScope

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendServicesTest {
    /**
     * No timeouts are passed here, so VelroMexConfig's defaults apply.
     */
    private val config = VelroMexConfig(
        context = RuntimeEnvironment.getApplication(), flavor = "dev", appVersion = 1, serverAddress = "dev-server.example",
        tcpPort = 2230, mqttPort = 11883, searchApiUrl = "https://dev-api.example:44331", isMqtt = true,
        useFileLogging = false, applicationScope = MainScope()
    )
    private val search = SearchServiceImplementation(config)

    @Before
    fun backend() = Backend.ensureRunning()

    /** Volley answers on the main looper, so it is run until the answer is in. */
    private fun <T : Any> Single<T>.await(): TestObserver<T> = test().also { observer ->
        val end = System.currentTimeMillis() + 10_000
        // The loop stops on the first value or error, or after 10,000 ms. On a timeout the
        // observer comes back with neither, so the assertion that follows fails instead of
        // hanging.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            // The 10 ms sleep gives the network thread time to post the reply before the next
            // idle.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun searchAnswersBecomeDtosAndNothingFoundIsAnError() {
        assertEquals(
            listOf(SearchAddressDto("Calea Victoriei", "120", 44.4466, 26.0888, "Bucuresti")),
            search.searchAddress("victoriei 120").await().values().single()
        )
        assertEquals(listOf("Otopeni", "Voluntari", "Chiajna", "Popesti-Leordeni"), search.getCitiesByCounty("Ilfov").await().values().single())
        // A county with no cities must surface as an error, not as an empty list.
        search.getCitiesByCounty("Atlantis").await().assertError(VolleyError::class.java)
    }

    @Test
    fun debugMailGoesOutOverSmtpFromTheConfiguredSender() {
        MailServiceImplementation(config).sendMail("Debug 42", "push token: abc", "support@mail.example").blockingAwait()
        val mails = Backend.control("mails")
        // Passing the mail log as the message means a failure prints it. The configured sender
        // must appear even though only the recipient is passed to sendMail.
        assertTrue(mails, mails.contains("debug@mail.example") && mails.contains("support@mail.example") && mails.contains("Debug 42"))
    }
}
