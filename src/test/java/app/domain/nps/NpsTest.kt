/*
 * Checks the survey flag on the seeded backend: it is true before any answer, sending a score of 9
 * returns "OK", and afterwards the same query returns false.
 */
package app.domain.nps

import app.data.remote.BackendTest
import app.data.remote.NpsRepository
import app.model2.SendNps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NpsTest : BackendTest() {

    @Test
    fun `the survey is asked for until it is answered`() = runBlocking {
        login()
        val nps = NpsRepository(api)
        assertTrue(GetNeedNpsInteractor(nps).fetch().right)
        // send only sets the answer; fetch posts it.
        assertEquals("OK", SendNpsInteractor(nps).apply { send(SendNps(9)) }.fetch().right)
        assertFalse(GetNeedNpsInteractor(nps).fetch().right)
    }
}
