/*
 * Runs the loaders for news, app config and the home page against the backend from BackendTest and
 * checks that seeded values come through. The home page is fetched only after login.
 */
package app.usecase

import app.data.remote.BackendTest
import app.data.remote.ConfigRepository
import app.data.remote.HomepageRepository
import app.data.remote.NewsRepository
import app.device.token.RegisterDeviceTokenUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryLoaderTest : BackendTest() {

    @Test
    fun `news, the app config and the home page load`() = runBlocking {
        val news = RepositoryLoader(NewsRepository(api)).fetch().right
        assertEquals("Obrim a Girona", news[0].title)
        // News must arrive newest first: the first item's date is later than the second's.
        assertTrue(news[0].date.after(news[1].date))
        val config = RepositoryLoader(ConfigRepository(api)).fetch().right
        assertEquals(250 to true, config.geofencingRadius to config.ratingEnabled)

        login()
        // The home page is loaded through RegisterDeviceTokenUseCase with a device token, and its
        // last news item must match the head of the public news list.
        val home = RegisterDeviceTokenUseCase(HomepageRepository(api), "device-1").fetch().right
        assertEquals(news[0].title, home.lastNew!!.title)
        assertTrue(home.coupons.isNotEmpty() && home.promotions.isNotEmpty() && home.highlights.size == 3)
    }
}
