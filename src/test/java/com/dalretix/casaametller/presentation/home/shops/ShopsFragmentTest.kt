/*
 * Tests the shops tab of HomeActivity. It checks the order by distance from a simulated GPS fix,
 * or by name when permission is denied. It checks the search filter, applied to both the list rows
 * and the map markers, the directions opened from a shop's distance, and the geofence entries
 * reported to BackendServer with the device's push token. deviceAt grants both location
 * permissions and feeds a fix through the shadowed LocationManager before the tab opens. Rows come
 * from the shared row extension, one per adapter position, and map state comes from
 * StandInMap.current.
 */
package com.dalretix.casaametller.presentation.home.shops

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.salesforce.marketingcloud.MarketingCloudSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playservices.StandInMap

@RunWith(RobolectricTestRunner::class)
class ShopsFragmentTest : AppTest() {

    /**
     * A getter, so the application is read again on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device grants location and is at this point (a GPS fix on the host). */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // Both fine and coarse permissions are granted, so the tab takes the path that has a
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }

    private fun openShopsTab(): HomeActivity {
        val home = launch(Robolectric.buildActivity(HomeActivity::class.java))
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shops
        // The wait holds until the list has rows. The ?: 0 covers the moment before the list is
        // inflated or has an adapter.
        waitUntil { (home.findViewById<RecyclerView>(R.id.shopsList)?.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    /** The list's rows as the adapter binds them. */
    private fun rows(home: HomeActivity): List<View> {
        val list = home.findViewById<RecyclerView>(R.id.shopsList)
        // One row view is bound for each adapter position, in adapter order.
        return (0 until list.adapter!!.itemCount).map { list.row(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `shops near the device come nearest first on the map and in the list, with distance, phone and services`() {
        deviceAt(41.3990, 2.1403)
        val home = openShopsTab()

        val rows = rows(home)
        assertEquals(listOf("Sant Gervasi", "Gràcia", "Eixample", "Sabadell Centre", "Girona Mercadal"), rows.map { it.text(R.id.textName) })
        // The device sits at the nearest shop, so its distance reads 0m. The next shop must show
        // one digit, a comma, two decimals and km.
        assertEquals("0m", rows[0].text(R.id.textDistance))
        assertTrue(rows[1].text(R.id.textDistance).matches(Regex("1,\\d\\dkm")))
        assertEquals("932000102", rows[0].text(R.id.textPhone))
        assertEquals(2, rows[0].findViewById<RecyclerView>(R.id.recyclerServices).adapter!!.itemCount)
        // A shop with no services hides its services list instead of showing it empty.
        assertEquals(View.GONE, rows[3].findViewById<View>(R.id.recyclerServices).visibility)

        val map = StandInMap.current!!
        assertEquals(listOf("Sant Gervasi", "Gràcia", "Eixample", "Sabadell Centre", "Girona Mercadal"), map.markers.map { it.title })
        // The camera centres on the device's latitude, within 1e-6, at zoom 13.5, and the
        // my-location layer is on.
        assertEquals(41.3990, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(13.5f, map.cameraPosition.zoom)
        assertTrue(map.myLocationEnabled)

        // A marker tap, as a row tap, opens that shop's detail.
        map.clickMarker(map.markers[2])
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(R.drawable.ic_location_on, map.markers[2].icon)
    }

    @Test
    fun `without location permission the shops come by name with no distance`() {
        val home = launch(Robolectric.buildActivity(HomeActivity::class.java))
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shops
        waitUntil { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED. The result is delivered directly, as if the user
        // had refused.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        waitUntil { (home.findViewById<RecyclerView>(R.id.shopsList)?.adapter?.itemCount ?: 0) > 0 }

        val rows = rows(home)
        // Without a location the shops are sorted alphabetically and no distance is shown.
        assertEquals(listOf("Eixample", "Girona Mercadal", "Gràcia", "Sabadell Centre", "Sant Gervasi"), rows.map { it.text(R.id.textName) })
        assertTrue(rows.all { it.findViewById<View>(R.id.textDistance).visibility == View.GONE })
    }

    @Test
    fun `typing in the search box keeps the shops whose name, address or city match`() {
        deviceAt(41.3990, 2.1403)
        val home = openShopsTab()
        val search = home.findViewById<EditText>(R.id.searchBar)

        // "gracia" matches "Gràcia", so the match ignores case and accents. The map keeps only the
        // matching marker.
        search.setText("gracia")
        assertEquals(listOf("Gràcia"), rows(home).map { it.text(R.id.textName) })
        assertEquals(listOf("Gràcia"), StandInMap.current!!.markers.map { it.title })
        // "barcelona" matches by city and keeps the distance order among the matches.
        search.setText("barcelona")
        assertEquals(listOf("Sant Gervasi", "Gràcia", "Eixample"), rows(home).map { it.text(R.id.textName) })
        // When nothing matches, the empty message replaces the list.
        search.setText("zzz")
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.emptyMessage).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.shopsList).visibility)
    }

    @Test
    fun `the distance of a shop opens directions in the maps app, or its store page without it`() {
        deviceAt(41.3990, 2.1403)
        val home = openShopsTab()

        rows(home)[1].findViewById<View>(R.id.textDistance).performClick()
        // With no maps app installed, tapping the distance opens the maps app's store page
        // instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.maps", shadowOf(home).nextStartedActivity.dataString)

        // A geo intent for that shop's position, aimed at the maps app package.
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("geo:41.4015,2.1569?q=41.4015,2.1569")).setPackage("com.google.android.apps.maps")
        // Registering a resolve entry makes the maps app appear installed, so the same tap now
        // opens directions.
        shadowOf(app.packageManager).addResolveInfoForIntent(maps, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        rows(home)[1].findViewById<View>(R.id.textDistance).performClick()
        // filterEquals compares action, data, type, class, package and categories, but not extras.
        assertTrue(shadowOf(home).nextStartedActivity.filterEquals(maps))
    }

    @Test
    fun `entering a shop's area tells the backend with the device token and the shop`() {
        deviceAt(41.3990, 2.1403)
        openShopsTab()
        // The push token is read so that each visit report can be matched to this device.
        val token = MarketingCloudSdk.getInstance()!!.pushMessageManager.pushToken
        // The device is already inside Sant Gervasi's area when the geofences are registered.
        waitUntil { BackendServer.geofenceVisits().isNotEmpty() }
        // The fix already lies inside shop 102's area when the geofences are registered, so the
        // first report names it.
        assertTrue(BackendServer.geofenceVisits().single().startsWith("device=$token shop=102"))

        // Moving the fix into another shop's area must add a second report, naming shop 101.
        deviceAt(41.4014, 2.1570)
        waitUntil { BackendServer.geofenceVisits().size == 2 }
        assertTrue(BackendServer.geofenceVisits()[1].startsWith("device=$token shop=101"))
    }
}
