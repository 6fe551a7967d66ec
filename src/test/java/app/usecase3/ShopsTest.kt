/*
 * Drives the shop use cases against the backend from BackendTest: nearby shops for a location,
 * choosing a favourite, and reading it back through the repository, the profile and a single-shop
 * lookup. It then deletes the favourite and reports a geofence visit. The first test logs in
 * first, because the favourite belongs to the account.
 */
package app.usecase3

import app.data.remote.BackendTest
import app.usecase4.GetProfileUseCase
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopsTest : BackendTest() {

    @Test
    fun `nearby shops come by distance with the favourite marked, and a new favourite reaches the server`() = runBlocking {
        login()
        // The coordinates are fixed so that the expected distance order below stays stable.
        val nearby = GetNearbyShopsUseCase(shops).apply { setLocation(41.3990, 2.1403) }.fetch().right
        assertEquals(listOf("T102", "T101", "T103", "T104", "T105"), nearby.map { it.code })
        // Exactly one shop is the favourite before any change, from the account's seed data.
        assertEquals(listOf("T101"), nearby.filter { it.isFavourite }.map { it.code })
        assertTrue(nearby.all { it.name!!.isNotEmpty() && it.phones.isNotEmpty() })

        // Choosing the nearest shop must replace the favourite everywhere it is read: the
        // repository, the profile and a lookup of that shop.
        SelectShopUseCase(shops, sessions, users).apply { setShop(nearby[0]) }.fetch()
        assertEquals("T102", shops.getFavouriteShop().right!!.code)
        assertEquals("T102", GetProfileUseCase(users, shops).fetch().right.favoriteShop!!.code)
        // The lookup takes the id without the T that the shop's code carries.
        assertTrue(GetShopUseCase(shops).apply { setShopId("102") }.fetch().right.isFavourite)

        DeleteFavouriteShopUseCase(users, shops).fetch()
        assertNull(GetFavouriteShopUseCase(shops).fetch().right)
    }

    @Test
    fun `entering a shop's geofence is reported with the device token`() {
        assertTrue(shops.linkDeviceToShop("device-1", "103").isRight)
        // The server keeps every geofence visit; exactly one must be recorded, naming both the
        // device token and the shop id.
        assertTrue(BackendServer.geofenceVisits().single().contains("device=device-1 shop=103"))
    }
}
