/*
 * Shows an ActionBottomSheetDialog in a Robolectric activity, clicks its buttons and counts which
 * callback ran. Every show and click is followed by idling the main looper, because the fragment
 * transaction and the click handling are posted there and would otherwise not have run before the
 * assertions read the views.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base2.ViewIds
import com.dalretix.casaametller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionBottomSheetDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var accepted = 0
    private var cancelled = 0

    /**
     * Shown under an empty tag and taken back from the fragment manager, so it must be the only
     * fragment there; 0 as cancelId means there is no cancel text.
     */
    private fun showSheet(cancelId: Int): ActionBottomSheetDialog {
        ActionBottomSheetDialog.createWithResources(activity, R.drawable.ic_alert, R.string.dialog_error_title,
            "<b>Try</b> again", R.string.common_accept_upper, cancelId).apply {
            setOnAccept { accepted++ }
            setOnCancel { cancelled++ }
        }.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single() as ActionBottomSheetDialog
    }

    private fun ActionBottomSheetDialog.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `accept runs only the accept action and closes the sheet`() {
        val sheet = showSheet(R.string.common_cancel_upper)
        // The description is given as HTML, so the bold tag is rendered and only the plain words
        // remain as text.
        assertEquals("Try again", sheet.requireView().findViewById<TextView>(ViewIds.textDescription).text.toString())
        assertEquals(activity.getString(R.string.common_accept_upper), sheet.requireView().findViewById<TextView>(ViewIds.buttonAccept).text)

        sheet.click(ViewIds.buttonAccept)

        assertEquals(1 to 0, accepted to cancelled)
        // After the click, no fragment is left under the empty tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag(""))
    }

    @Test
    fun `cancel runs only the cancel action, and a sheet without cancel text hides that button`() {
        showSheet(R.string.common_cancel_upper).click(ViewIds.buttonCancel)
        assertEquals(0 to 1, accepted to cancelled)

        // single() finds this second sheet only because the first one closed on cancel.
        val noCancel = showSheet(0)
        assertEquals(View.GONE, noCancel.requireView().findViewById<View>(ViewIds.buttonCancel).visibility)
    }
}
