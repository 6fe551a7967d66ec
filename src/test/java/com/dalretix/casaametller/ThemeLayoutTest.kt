/*
 * Inflates the bottom sheet layout under the app theme and checks that each id its dialogs look up
 * resolves to a view of the expected type. It also checks that two different ViewIds entries reach
 * the same view.
 */
package com.dalretix.casaametller

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base2.ViewIds
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeLayoutTest {

    @Test
    fun `bottom sheet layout inflates under the app theme with the views its dialogs look up`() {
        // Wrapping the application context in the theme is what lets the layout inflate without an
        // activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Ametller)
        // MaterialButton refuses to inflate unless the theme is a MaterialComponents one.
        val sheet = LayoutInflater.from(context).inflate(R.layout.dialog_bottomsheet_amettler, null)

        // The is check fails both when the view is missing, because findViewById then returns
        // null, and when it has another class.
        assertTrue(sheet.findViewById<MaterialButton>(ViewIds.j) is MaterialButton)
        assertTrue(sheet.findViewById<MaterialButton>(ViewIds.p) is MaterialButton)
        assertTrue(sheet.findViewById<TextView>(ViewIds.x3) is TextView)
        assertTrue(sheet.findViewById<FrameLayout>(ViewIds.d0) is FrameLayout)
        // The root itself is the scroll view; findViewById on a view also matches the view itself.
        assertEquals(sheet, sheet.findViewById<NestedScrollView>(ViewIds.i2))
        // The short names and the plain names reach the same views.
        assertEquals(sheet.findViewById<TextView>(ViewIds.textDescription), sheet.findViewById<TextView>(ViewIds.F2))
    }
}
