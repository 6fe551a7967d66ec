/*
 * Drives the shop detail screen end to end on top of MemberTest's member session. Each test
 * reaches the detail through the deep link path DeeplinkActivity → HomeActivity →
 * ShopDetailActivity. Robolectric starts no activity by itself, so every next screen is built from
 * the intent the previous one recorded. The tests then read fields, bind list rows through the
 * lists' own adapters, or tap the favourite star. A favourite change is checked in up to three
 * places: the star's drawable resource, the profile from profileOnServer or the device copy from
 * storedShop, and the favourite shop card in Settings. Asynchronous loads are always awaited with
 * waitUntil before asserting.
 */
package com.dalretix.casaametller.presentation.home.shops.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.shopsearch.ShopSearchFragment
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment
import com.dalretix.casaametller.presentation.home.DeeplinkActivity
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.profile.MemberTest
import com.dalretix.casaametller.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopDetailActivityTest : MemberTest() {

    /** Opens the detail by the shop's id through the app's deep link ametllerorigenapp://shopDetail/<id>, as a link tapped outside the app. */
    private fun openDetail(id: String): ShopDetailActivity {
        // The link activity only hands over to home, which in turn starts the detail, so each hop
        // is followed by hand.
        launch(Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ametllerorigenapp://shopDetail/$id"))))
        val home = follow<HomeActivity>()
        // Peeking leaves the intent queued for nextStartedActivity on the next line. The start can
        // come after home is created, so the test polls for it.
        waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == ShopDetailActivity::class.java.name }
        val detail = launch(Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity))
        // The address turns visible once the shop has loaded, so callers may read every field of
        // the returned detail at once.
        waitUntil { detail.findViewById<View>(R.id.textAddress).visibility == View.VISIBLE }
        return detail
    }

    /**
     * Converts the CharSequence to a String so it compares equal to string literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts of a list's rows (day or dates, hours) as its adapter binds them. */
    private fun rows(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, parent: RecyclerView) = (0 until adapter.itemCount).map { position ->
        val row = adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        row.findViewById<TextView>(R.id.textScheduleDay).text.toString() to row.findViewById<TextView>(R.id.textScheduleHours).text.toString()
    }

    /** Settings, opened from home's More tab as a member does. */
    private fun openSettings(): SettingsActivity {
        // The return type of openSettings lets follow() infer SettingsActivity.
        openFromMore(R.string.more_option_settings)
        return follow()
    }

    /**
     * single() fails the test if Settings holds no favourite shop selector or more than one.
     */
    private fun card(settings: SettingsActivity) =
        settings.supportFragmentManager.fragments.filterIsInstance<FavouriteShopSelectorFragment>().single()

    /**
     * createdFromResId gives the drawable's resource id, so the star state compares with
     * ic_favorito_round_on and ic_favorito_round_off.
     */
    private fun favouriteIcon(detail: Activity) = shadowOf(detail.findViewById<ImageView>(R.id.favoriteButton).drawable).createdFromResId

    @Test
    fun `a shop's detail shows its photos, phone, address, opening hours, special schedules and services`() {
        val detail = openDetail("101")

        // Shop 101 has exactly one photo page.
        assertEquals(1, detail.findViewById<ViewPager2>(R.id.imagesPager).adapter!!.itemCount)
        assertEquals("932000101", detail.text(R.id.textPhone))
        assertEquals("Carrer Gran de Gràcia 120", detail.text(R.id.textAddress))
        val schedule = detail.findViewById<RecyclerView>(R.id.recyclerSchedule)
        @Suppress("UNCHECKED_CAST")
        val hours = rows(schedule.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, schedule)
        // The app speaks Catalan unless Spanish is chosen or is the device's language.
        assertEquals("Dilluns" to "08:30-21:30", hours.first())
        // Only the ends of the weekly list are checked: it starts on Dilluns and ends on Dissabte.
        assertEquals("Dissabte" to "09:00-21:00", hours.last())
        val special = detail.findViewById<RecyclerView>(R.id.recyclerSpecificHour)
        // The special schedule binds a date and its hours, here a single entry.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("24/12" to "08:30-15:00"), rows(special.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, special))
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.recyclerServices).adapter!!.itemCount)
        // Shop 101 has no notice, so the notice view is gone.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.close_advice_text_view).visibility)
        // Back with the favourite unchanged closes without a result for the shops list.
        detail.findViewById<View>(R.id.backButton).performClick()
        assertEquals(true, detail.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).resultCode)
    }

    @Test
    fun `schedule rows name the day or the dates, and a shop closed or newly opened shows its notice instead of special schedules`() {
        val closed = openDetail("103")
        // Shop 103 carries a closure notice.
        assertEquals("Tancada per reforma fins dilluns", closed.text(R.id.close_advice_text_view))
        val parent = closed.findViewById<RecyclerView>(R.id.recyclerSchedule)
        // Adapters built directly from pairs check the binding rules without loading a shop. Day 7
        // binds as Diumenge and day 3 as Dimecres. Null hours bind as an empty text. The closed
        // detail's list only serves as parent for the holders.
        val days = ShopDetailActivity.ScheduleAdapter(listOf(7 to "10:00-14:00", 3 to null))
        assertEquals(listOf("Diumenge" to "10:00-14:00", "Dimecres" to ""), rows(days, parent))
        // A date pair with both ends binds as "start - end". A null end binds the start alone.
        val dates = ShopDetailActivity.SpecificHourAdapter(listOf(Pair("24/12", "26/12") to "09:00-14:00", Pair("31/12", null) to null))
        assertEquals(listOf("24/12 - 26/12" to "09:00-14:00", "31/12" to ""), rows(dates, parent))

        val opened = openDetail("105")
        assertEquals("Botiga nova, oberta des d'aquest mes", opened.text(R.id.close_advice_text_view))
        // While shop 105 shows its notice, the special schedule list is gone.
        assertEquals(View.GONE, opened.findViewById<View>(R.id.recyclerSpecificHour).visibility)
    }

    @Test
    fun `a shop made the favourite after confirming is saved to the profile, shown on the card, and can be removed`() {
        // With a session, the favourite is written to the profile and not only to the device.
        logInHome()
        val detail = openDetail("102")
        assertEquals(R.drawable.ic_favorito_round_off, favouriteIcon(detail))

        detail.findViewById<View>(R.id.favoriteButton).performClick()
        // Setting a favourite asks for confirmation in a sheet. The star only turns on after the
        // save, hence the wait.
        sheet(detail).accept()
        waitUntil { favouriteIcon(detail) == R.drawable.ic_favorito_round_on }
        // The shop opened as 102 is stored in the profile under the code T102.
        assertEquals("T102", profileOnServer().getJSONObject("shop").getString("code"))
        // Back reports the change to the shops list, which reloads.
        detail.findViewById<View>(R.id.backButton).performClick()
        // Because the favourite changed, back finishes with RESULT_OK instead of RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        val cardBefore = card(openSettings())
        // The card loads on its own; this address belongs to shop 102.
        waitUntil { cardBefore.view?.findViewById<TextView>(R.id.textAddress)?.text.toString() == "Via Augusta 150" }

        val again = openDetail("102")
        assertEquals(R.drawable.ic_favorito_round_on, favouriteIcon(again))
        // Removing the favourite is not confirmed through a sheet: the test only taps and waits.
        again.findViewById<View>(R.id.favoriteButton).performClick()
        waitUntil { favouriteIcon(again) == R.drawable.ic_favorito_round_off }
        val cardAfter = card(openSettings())
        waitUntil { cardAfter.view?.findViewById<View>(R.id.textNoFavShop)?.visibility == View.VISIBLE }
        // After removal, the card shows its no-favourite text, holds no selected shop, and the
        // profile's shop is null.
        assertNull(cardAfter.getSelectedShop())
        assertTrue(profileOnServer().isNull("shop"))
    }

    @Test
    fun `without a session the favourite is kept on the device only`() {
        // No logInHome here, so there is no session.
        val detail = openDetail("104")
        detail.findViewById<View>(R.id.favoriteButton).performClick()
        sheet(detail).accept()
        waitUntil { favouriteIcon(detail) == R.drawable.ic_favorito_round_on }
        // The device copy is text that contains the quoted code.
        assertTrue(storedShop().contains("\"T104\""))
    }

    @Test
    fun `the card's change-shop link opens the shop picker, and the picked shop becomes the favourite`() {
        // Location permission and a simulated fixed position are provided before the picker opens,
        // which lists 5 shops here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.3990; longitude = 2.1403; time = System.currentTimeMillis() })
        logInHome()
        val settings = openSettings()
        val card = card(settings)
        // The member's starting favourite is the shop at the address the first test reads for 101.
        waitUntil { card.view?.findViewById<TextView>(R.id.textAddress)?.text.toString() == "Carrer Gran de Gràcia 120" }

        card.requireView().findViewById<View>(R.id.textChangeShop).performClick()
        // The picker is added to Settings' own fragment manager. The wait lasts until its list has
        // bound all 5 shops.
        waitUntil { settings.supportFragmentManager.fragments.filterIsInstance<ShopSearchFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.shopsList)?.adapter?.itemCount == 5 }
        val picker = settings.supportFragmentManager.fragments.filterIsInstance<ShopSearchFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.shopsList)
        // The row at position 2 is bound and tapped; it is the shop later saved as T103.
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(2)).also { list.adapter!!.bindViewHolder(it, 2) }
        row.itemView.performClick()
        // The confirmation sheet belongs to Settings, not to the picker.
        sheet(settings).accept()

        waitUntil { card.view?.findViewById<TextView>(R.id.textAddress)?.text.toString() == "Carrer d'Aragó 300" }
        // Once confirmed, the picker fragment is removed.
        assertFalse(settings.supportFragmentManager.fragments.any { it is ShopSearchFragment })
        assertEquals("T103", profileOnServer().getJSONObject("shop").getString("code"))
    }
}
