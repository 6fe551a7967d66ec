/*
 * Checks how HTTP outcomes reach callers: error bodies become ErrorKind.ApiFailure, an
 * unresolvable host becomes NetworkFailure, a 401 calls the authentication callback and clears the
 * session, and a 204 calls the ignore-response callback. Most tests use the seeded backend; the
 * last one points the client at a MockWebServer by resetting the base URL property and calling
 * connect again.
 */
package app.mapper

import android.os.Looper
import app.base.Interactor
import app.data.remote.BackendTest
import app.data.remote.CouponRepository
import app.data.remote.NpsRepository
import app.domain.coupon.GetCouponInteractor
import app.domain.nps.SendNpsInteractor
import app.model2.SendNps
import app.model2.UserRegister
import app.result.ErrorKind
import app.usecase4.GetProfileUseCase
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class CallResultTest : BackendTest() {

    /**
     * The cast fails the test if the kind is not ApiFailure.
     */
    private fun message(kind: ErrorKind) = (kind as ErrorKind.ApiFailure).error.message

    /** Runs the interactor as a presenter does and returns the name of the callback that ran. */
    private fun <T> executed(interactor: Interactor<T>): List<String> {
        val calls = mutableListOf<String>()
        // Each lambda records the name of its slot, and the API error one adds the message after
        // "apiError:".
        interactor.execute({ calls += "success" }, { calls += "successIgnoreResponse" }, { calls += "noConnection" },
            { calls += "apiError:" + it.message }, { calls += "genericError" }, { calls += "authenticationError" })
        // Idles the main looper every 10 ms until a callback has run or ten seconds have passed;
        // an empty list means none ran in time.
        val end = System.currentTimeMillis() + 10_000
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return calls
    }

    @Test
    fun `400, 404 and 409 bodies become ApiFailure messages`() = runBlocking {
        // A reset with an unknown token needs no session, so it runs before login; registering the
        // already seeded email then gives the conflict message.
        assertEquals("El enlace ya no es válido", message(users.resetPassword("nope", "Prova0001").left))
        login()
        assertEquals("Cupón no encontrado", message(GetCouponInteractor(CouponRepository(api)).apply { fetch(999L) }.fetch().left))
        val again = UserRegister(EMAIL, "Prova0001", "Laia", "08012", "+34", "600123456", null, true, false, "ca")
        assertEquals("Ya existe una cuenta con este correo", message(users.register(again).left))
    }

    @Test
    fun `401 clears the stored session and reports an authentication error`() {
        val session = login()
        // Logging out on the server makes the token still held in the session store invalid, so
        // the next call gets a 401.
        users.logout(session.authToken)
        assertEquals(listOf("authenticationError"), executed(GetProfileUseCase(users, shops)))
        assertNull(sessions.loadSession().right)
    }

    @Test
    fun `a host that can't be resolved is a network failure`() {
        connect {
            it.newBuilder().dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException(hostname)
            }).build()
        }
        // A DNS that throws UnknownHostException maps to the NetworkFailure object, checked by
        // identity.
        assertSame(ErrorKind.NetworkFailure, users.getProvinces().left)
    }

    @Test
    fun `a 204 reply succeeds with no result, and several errors join into one message`() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            // The 409 body holds two errors, and their messages are joined with a newline into
            // "A\nB".
            server.enqueue(MockResponse().setResponseCode(409).setBody("""[{"code":1,"msg":"A"},{"code":2,"msg":"B"}]"""))
            // Set before connect, so the rebuilt client targets the mock server.
            System.setProperty(BackendServer.BASE_URL_PROPERTY, server.url("/movil/api/").toString())
            connect()
            val send = SendNpsInteractor(NpsRepository(api)).apply { send(SendNps(7)) }
            // The same interactor runs twice, and each run takes the next queued response in
            // order.
            assertEquals(listOf("successIgnoreResponse"), executed(send))
            assertEquals(listOf("apiError:A\nB"), executed(send))
        }
    }
}
