/*
 * Runs the expert taster panel on top of MoreRun's app. taster opens the panel from More and waits
 * for products to appear, and rate drives the rating sheet of the first product. The tests check
 * which answer screen the star count selects, the refusal without stars, the web link, and that
 * the panel disappears for a member outside the club. leaveClub changes the account over plain
 * HTTP rather than through the app, before the More list is read.
 */
package com.dalretix.casaametller.presentation.expertTaster

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.dialog.ProductRatingDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpertTasterTest : MoreRun() {

    /**
     * An extension property, so each test reads the current list from the screen instead of
     * keeping a view.
     */
    val ExpertTasterActivity.list get() = findViewById<RecyclerView>(R.id.products_recycler_view)

    /** The expert taster panel from More, once the products to rate are listed. */
    fun taster(): ExpertTasterActivity = fromMore<ExpertTasterActivity>(R.string.more_option_expertTaster).also { screen ->
        waitUntil { (screen.list.adapter?.itemCount ?: 0) > 0 }
    }

    /** Opens the rating sheet of the first product, taps [stars] stars (none if 0), writes [comment] and sends. */
    fun rate(screen: ExpertTasterActivity, stars: Int, comment: String): ProductRatingDialog {
        // Tapping the first row opens the rating sheet for that product.
        rows(screen.list).first().performClick()
        val sheet = sheet(screen) as ProductRatingDialog
        // Index 0 holds a filler so that stars indexes the list directly; it is never clicked, and
        // stars outside 0 to 5 throw.
        val star = listOf(0, ViewIds.imageRating1, ViewIds.imageRating2, ViewIds.imageRating3, ViewIds.imageRating4, ViewIds.imageRating5)[stars]
        if (stars > 0) sheet.requireView().findViewById<View>(star).performClick()
        // The comment is written even without stars, so the refusal case still sends text.
        sheet.requireView().findViewById<EditText>(ViewIds.R).setText(comment)
        // The sheet is returned so that callers can check whether it stayed open.
        sheet.accept()
        return sheet
    }

    @Test
    fun `a club member rates a product with stars and a comment, it is sent and the thanks show`() {
        val taster = taster()
        // The seed data offers two products to rate.
        assertEquals(2, taster.list.adapter!!.itemCount)
        rate(taster, 5, "Molt cremós")
        // The thanks screen is opened from the intent that sending the rating started.
        val answer = open<ExpertTasterRatingAnswerActivity>(nextStarted())
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.high_rating_product_content).visibility)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.low_rating_product_content).visibility)
        answer.finish()
        returnTo(taster)
        // Back on the list, the rated product drops out and one remains.
        waitUntil { taster.list.adapter!!.itemCount == 1 }
    }

    @Test
    fun `three stars or fewer show the answer for a low rating`() {
        // Three stars is the highest count that still shows the low-rating answer.
        rate(taster(), 3, "")
        val answer = open<ExpertTasterRatingAnswerActivity>(nextStarted())
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.low_rating_product_content).visibility)
        assertEquals(View.GONE, answer.findViewById<View>(R.id.high_rating_product_content).visibility)
    }

    @Test
    fun `without stars nothing is sent and the sheet asks for a rating`() {
        val taster = taster()
        val sheet = rate(taster, 0, "Sense estrelles")
        // Idling the main looper lets any pending dismissal or activity start happen before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(sheet.isAdded)
        // The sheet stays attached and shows its error, no activity starts and both products
        // remain.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(ViewIds.textError).visibility)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(2, taster.list.adapter!!.itemCount)
    }

    @Test
    fun `the more-info button opens the experts page in the app's language`() {
        taster().findViewById<View>(R.id.open_web_button).performClick()
        val page: Intent = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page URL carries the app's language code, here ca.
        assertEquals("https://www.store.example/ca/experts-del-tast/", page.dataString)
    }

    @Test
    fun `only club members find the expert taster panel in More`() {
        // The account leaves the club before the More options are read.
        leaveClub()
        val options = rows(moreOptions())
        // Other options remain, so the missing entry comes from a filter and not from an empty
        // list.
        assertTrue(options.any { it.hasText(home.getString(R.string.more_option_productsInfo)) })
        assertFalse(options.any { it.hasText(home.getString(R.string.more_option_expertTaster)) })
    }

    /** Moves the account to a community outside the club, as entering its community key does. */
    private fun leaveClub() {
        // This client has none of the app's interceptors, and the base URL comes from a system
        // property.
        val http = OkHttpClient()
        val base = System.getProperty("casaametller.baseUrl")
        val login = Request.Builder().url(base + "v1/public/login")
            .header("Authorization", Credentials.basic(EMAIL, PASSWORD)).post(ByteArray(0).toRequestBody()).build()
        val token = JSONObject(http.newCall(login).execute().body!!.string()).getString("token")
        val community = Request.Builder().url(base + "v1/club").header("Authorization", token)
            .put("""{"token": "GRACIA2024"}""".toRequestBody("application/json".toMediaType())).build()
        assertTrue(http.newCall(community).execute().isSuccessful)
    }
}
