/*
 * Robolectric tests of the product detail page opened from the one saved product in More's list:
 * renaming it, deleting it, and a refused empty name. `detail()` opens the list, keeps the screen
 * in `products` and opens the row's page, so `list` and `returnTo(products)` refer to the screen
 * the page was opened from. `rename` goes through the toolbar's edit action and the sheet's text
 * field, and each step waits for the sheet the previous one showed.
 */
package com.dalretix.casaametller.presentation.productinfo.detail

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductInfoDetailTest : MoreRun() {

    /**
     * Set only by detail(); reading `list` before that throws because the property is still
     * uninitialized.
     */
    lateinit var products: ProductsInfoActivity

    val list get() = products.findViewById<RecyclerView>(R.id.recyclerProductsInfo)

    /** The page of the one saved product, opened from the list in More. */
    fun detail(): ProductInfoDetailActivity {
        products = fromMore(R.string.more_option_productsInfo)
        // The seed account has exactly one saved product, so waiting for a count of 1 also checks
        // that nothing else was saved.
        waitUntil { list.adapter!!.itemCount == 1 }
        rows(list).single().performClick()
        return open(nextStarted())
    }

    /**
     * Runs the toolbar menu item's action as a tap on it would; 0 means no extra flags.
     */
    fun ProductInfoDetailActivity.menu(id: Int) = findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)

    /**
     * The edit sheet hosts its EditText as the first child of its frame container, and accept
     * sends the typed name.
     */
    fun ProductInfoDetailActivity.rename(name: String) {
        menu(R.id.edit)
        val input = sheet(this)
        (input.requireView().findViewById<ViewGroup>(ViewIds.frameContainer).getChildAt(0) as EditText).setText(name)
        input.accept()
    }

    @Test
    fun `a product is renamed, then deleted after confirming, and the list follows`() {
        val detail = detail()
        detail.rename("Tomàquet de Montserrat")
        // The success title replaces the edit sheet's title only after the backend answers, so it
        // is polled.
        waitUntil { sheet(detail).requireView().findViewById<TextView>(ViewIds.textTitle).text == detail.getString(R.string.dialog_productInfo_updateSuccess) }
        sheet(detail).accept()
        assertEquals("Tomàquet de Montserrat", detail.findViewById<TextView>(R.id.productNameTextView).text)
        // Closing the page and going back to the list lets the test check that the list shows the
        // new name as well.
        detail.finish()
        returnTo(products)
        waitUntil { rows(list).single().findViewById<TextView>(R.id.textName).text == "Tomàquet de Montserrat" }

        rows(list).single().performClick()
        val again = open<ProductInfoDetailActivity>(nextStarted())
        // Deleting asks for confirmation first; the first accept confirms and the second closes
        // the success sheet.
        again.menu(R.id.delete)
        sheet(again).accept()
        waitUntil { sheet(again).requireView().findViewById<TextView>(ViewIds.textTitle).text == again.getString(R.string.dialog_productInfo_deleteSuccess) }
        sheet(again).accept()
        // Closing the delete success sheet finishes the page.
        assertEquals(true, again.isFinishing)
        returnTo(products)
        // With no products left, the empty view is shown and the list itself is hidden.
        waitUntil { products.findViewById<View>(R.id.viewEmptyProductInfoList).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun `an empty name is refused with the backend's message and the name stays`() {
        val detail = detail()
        detail.rename("")
        waitUntil { sheet(detail).text() == "Nombre no válido" }
        // The name on the page is still the seed product's name after the refusal.
        assertEquals("Tomàquet de penjar", detail.findViewById<TextView>(R.id.productNameTextView).text)
    }
}
