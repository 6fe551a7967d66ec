/*
 * Lists products the user can rate as an expert taster and sends the rating through the presenter.
 * The presenter is attached in onCreate and asked for products on every onResume. It answers with
 * showProducts, which builds a fresh adapter over the products list, or with showEmptyState.
 * Tapping a product opens a rating dialog whose confirm callback submits an opinion, after which
 * the presenter calls navigateToRatingAnswer. Views are reached through findCachedView, which
 * remembers each id it has resolved.
 */
package com.dalretix.casaametller.presentation.expertTaster

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TasteAdapter
import app.base2.ViewIds
import app.dialog.ProductRatingDialog
import app.model2.ProductTaste
import app.prefs.LocaleManager
import analytics.PageVisit
import com.dalretix.casaametller.R
import com.dalretix.casaametller.domain.model.ProductOpinion
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar

class ExpertTasterActivity : HiltExpertTasterActivity(), ExpertTasterView {

    /**
     * Every row uses the item_product layout, and row clicks go to the listener given at
     * construction.
     */
    private class ProductRatingAdapter(
        items: ArrayList<ProductTaste>,
        listener: (ProductTaste) -> Unit
    ) : TasteAdapter<ProductTaste>(items, listener) {

        override fun getViewType(position: Int, item: ProductTaste): Int {
            return R.layout.item_product
        }

        override fun createViewHolder(root: View, viewType: Int) : RecyclerView.ViewHolder {
            return TasteAdapter.Factory.createViewHolder(root)
        }
    }

    lateinit var presenter: ExpertTasterPresenter

    /**
     * Filled from presenter results and handed to each new adapter.
     */
    private val products = ArrayList<ProductTaste>()
    /**
     * Read when the dialog's confirm callback builds the opinion and again when choosing the
     * answer screen.
     */
    var rating: Int = 0
    var comment: String = ""

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the answer screen reloads the list.
        presenter.loadProducts()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expert_taster
    }

    override fun getTrackingEvent(): PageVisit? {
        return null
    }

    /**
     * The contents are replaced before the adapter is created, so the new adapter starts with the
     * fresh items.
     */
    override fun showProducts(listProductsToRate: List<ProductTaste>) {
        products.clear()
        products.addAll(listProductsToRate)
        setupRecycler()
        findCachedView<ConstraintLayout>(ViewIds.content_layout)?.visibility = View.VISIBLE
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.visibility = View.VISIBLE
        findCachedView<View>(ViewIds.empty_view)?.visibility = View.GONE
    }

    override fun showEmptyState() {
        products.clear()
        // The existing adapter is notified after clearing, so no stale rows remain while the list
        // is hidden.
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.adapter?.notifyDataSetChanged()
        findCachedView<ConstraintLayout>(ViewIds.content_layout)?.visibility = View.GONE
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.visibility = View.GONE
        findCachedView<View>(ViewIds.empty_view)?.visibility = View.VISIBLE
    }

    override fun navigateToRatingAnswer() {
        val intent = Intent(this, ExpertTasterRatingAnswerActivity::class.java)
        // Only ratings above 3 count as high; a rating of 3 or lower sends false, and the answer
        // screen then shows its low-rating content.
        intent.putExtra("RATING_RESULT", rating > 3)
        startActivity(intent)
    }

    private fun setupToolbar() {
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)?.setTitle(R.string.more_option_expertTaster)
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)?.setBackgroundColor(getColor(R.color.white))
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_back)
        findCachedView<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { onNavigationClick(this, it) }
        findCachedView<AppCompatButton>(ViewIds.open_web_button)?.setOnClickListener { onOpenWebClick(this, it) }
    }

    private fun onNavigationClick(activity: ExpertTasterActivity, view: View) {
        activity.finish()
    }

    private fun onOpenWebClick(activity: ExpertTasterActivity, view: View) {
        activity.openExpertsPage()
    }

    private fun openExpertsPage() {
        val language = "es"

        // A Spanish locale opens the Spanish page, and every other language gets the other page.
        val url = if (LocaleManager.locale.language == language) {
            "https://www.store.example/es/expertos-catadores/"
        } else {
            "https://www.store.example/ca/experts-del-tast/"
        }

        // Opens in a Custom Tab with default settings.
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(this, Uri.parse(url))
    }

    private fun setupRecycler() {
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each showProducts call sets a new adapter instead of reusing the old one.
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.adapter = createAdapter()
        findCachedView<RecyclerView>(ViewIds.products_recycler_view)?.adapter?.notifyDataSetChanged()
    }

    private fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ProductRatingAdapter(products) { product ->
            val dialog = ProductRatingDialog.newInstance(
                product.nameProduct,
                {
                    // The opinion takes rating and comment from the activity's fields as they are
                    // when confirm is pressed, and the product id is sent as a string.
                    val opinion = ProductOpinion(rating, comment)
                    presenter.submitOpinion(opinion, product.id.toString())
                }, {
            })

            dialog.showIn(this)
        }
    }

    // Looks up a view by id once and keeps it for later lookups
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        // Ids that are not found are not stored, so a later call looks them up again.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails where the result is used,
        // not here.
        return view as T?
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ExpertTasterActivity::class.java)
        }
    }
}
