/*
 * Shows one promotion's details. onCreate attaches the presenter, prepares the toolbar and shop
 * list, then hands the presenter the bundle read from the intent. The presenter fills the screen
 * by calling back through showPromotion, showPromotionBanner, showActiveState or
 * showInactiveState, and showShops. The shop list loads only when the user taps the shops prompt,
 * which then gives way to the list, and onDestroy cancels the presenter's requests.
 */
package com.dalretix.casaametller.presentation.promotions.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.dalretix.casaametller.presentation.widget.customview.PromotionSticker

import javax.inject.Inject

import adapter.ShopsAdapterBase
import analytics.PageVisit
import app.util.ui.formatDate
import app.util.ui.setGone
import app.util.ui.setVisible
import app.model2.Promotion
import app.model2.Shop
import app.ui.progress.LoadingIndicator
import app.util.SpannableUtils
import webview.WebPageArgs

class PromotionDetailActivity : HiltPromotionDetailActivity(), PromotionDetailView {

    @Inject
    lateinit var presenter: PromotionDetailPresenter

    @Inject
    lateinit var uiHelper: LoadingIndicator

    @Inject
    lateinit var spannableUtils: SpannableUtils

    override fun getLayoutId() = R.layout.activity_promotion_detail

    override fun getTrackingEvent(): PageVisit = PageVisit("promotions_detail", "promotions")

    /**
     * Tapping a shop row opens that shop's detail by its id.
     */
    private fun createShopsAdapter(shops: List<Shop>): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        ShopsAdapter(shops) { navigator.openShopDetail(this, it.id) }

    private fun setupViews() {
        findViewById<CenteredTitleToolbar>(R.id.promotion_detail_toolbar)?.setTitle(R.string.promotions_detail_title)
        findViewById<CenteredTitleToolbar>(R.id.promotion_detail_toolbar)?.setNavigationIcon(R.drawable.ic_back)
        findViewById<CenteredTitleToolbar>(R.id.promotion_detail_toolbar)
            ?.setNavigationOnClickListener { handleBackClick(this, it) }
        // The tap asks the presenter for the shops, and the list then appears through showShops.
        findViewById<AppCompatTextView>(R.id.textShopsAvailable).setOnClickListener {
            handleShopsClick(
                this,
                it
            )
        }

        // The custom divider replaces the default one only when the drawable resource resolves.
        val decoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        val divider = ContextCompat.getDrawable(this, R.drawable.divider_shop_promotion)
        divider?.let { decoration.setDrawable(it) }

        findViewById<RecyclerView>(R.id.recyclerShopsAvailable).addItemDecoration(
            decoration
        )
    }

    private fun handleBackClick(activity: PromotionDetailActivity, it: View) {
        activity.finish()
    }

    private fun handleShopsClick(activity: PromotionDetailActivity, it: View) {
        activity.presenter.loadShops()
    }

    /**
     * Opens the general conditions link stored in string resources through the navigator.
     */
    private fun openGeneralConditions(activity: PromotionDetailActivity, it: View) {
        activity.navigator.openUrlWithChromeFallback(
            activity,
            getString(R.string.generalConditionsLink)
        )
    }

    /**
     * Each call replaces the adapter, and the shops prompt is hidden while the list takes its
     * place.
     */
    override fun showShops(shops: List<Shop>) {
        findViewById<AppCompatTextView>(R.id.textShopsAvailable).setGone()
        findViewById<RecyclerView>(R.id.recyclerShopsAvailable).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerShopsAvailable).run {
            adapter = createShopsAdapter(shops)
        }
        findViewById<RecyclerView>(R.id.recyclerShopsAvailable).setVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before the arguments are handed over, so the presenter has a view
        // to call while it handles them.
        presenter.attachView(this)
        setupViews()
        // The cast is not nullable, so starting this screen without the promotion extra that
        // createIntent supplies throws here.
        val args = intent.extras?.getSerializable("promotion") as PromotionDetailBundle
        presenter.handleArguments(args)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelRequests()
    }

    override fun showPromotion(promotion: Promotion.PromotionDetailed) {
        findViewById<PromotionSticker>(R.id.promotion_detail_status)?.setContent(
            promotion.firstLine,
            promotion.secondLine,
            promotion.symbol
        )
        findViewById<AppCompatTextView>(R.id.promotion_detail_description)?.text =
            promotion.description

        // A missing price shows as empty text.
        findViewById<AppCompatTextView>(R.id.promotion_txt_price)?.text =
            promotion.price?.toString() ?: ""

        // The conditions line combines two strings using the regular and bold validity styles in
        // gray, and a tap on it opens the general conditions.
        findViewById<AppCompatTextView>(R.id.promotion_conditions)?.text =
            spannableUtils.buildSpannableText(
                this,
                getString(R.string.common_view),
                getString(R.string.conditions_show_bold),
                R.style.PromotionDetailValidity,
                R.style.PromotionDetailValidity_Bold,
                getColor(R.color.judge_gray)
            )

        findViewById<AppCompatTextView>(R.id.promotion_conditions)
            ?.setOnClickListener {
                openGeneralConditions(
                    this,
                    it
                )
            }

    }

    /**
     * Reveals the shops title, the prompt that loads shops on tap, and the separator.
     */
    override fun showActiveState() {

        findViewById<AppCompatTextView>(R.id.textTitleShopsAvailable).setVisible()
        findViewById<AppCompatTextView>(R.id.textShopsAvailable).setVisible()
        findViewById<View>(R.id.viewSeparatorShops).setVisible()
    }

    /**
     * Shows only the all-shops text, with no shop list to load.
     */
    override fun showInactiveState() {
        findViewById<AppCompatTextView>(R.id.textAllShopsAvailable).setVisible()
    }

    /**
     * Each date label gets its validity prefix followed by the formatted date, styled like the
     * conditions line. A missing date leaves that label's text null, yet both labels are made
     * visible below.
     */
    override fun showPromotionBanner(promotion: Promotion.PromotionDetailed) {
        findViewById<TextView>(R.id.textStartDate)?.run {
            text =
                promotion.startDate?.let { date ->
                    val value = getString(R.string.coupons_validity_validFrom)
                    spannableUtils.buildSpannableText(
                        this@PromotionDetailActivity,
                        value,
                        date.formatDate(),
                        R.style.PromotionDetailValidity,
                        R.style.PromotionDetailValidity_Bold,
                        getColor(R.color.judge_gray)
                    )
                }
        }

        findViewById<TextView>(R.id.textEndDate)?.run {
            text = promotion.endDate
                ?.let { date ->
                    val value = getString(R.string.coupons_validity_validUntil)
                    spannableUtils.buildSpannableText(
                        this@PromotionDetailActivity,
                        value,
                        date.formatDate(),
                        R.style.PromotionDetailValidity,
                        R.style.PromotionDetailValidity_Bold,
                        getColor(R.color.judge_gray)
                    )
                }
        }

        findViewById<AppCompatTextView>(R.id.textStartDate).setVisible()
        findViewById<AppCompatTextView>(R.id.textEndDate).setVisible()
    }

    /**
     * Every row uses the same layout and the base class's view holder.
     */
    private class ShopsAdapter(
        shops: List<Shop>,
        onShopClick: (Shop) -> Unit
    ) : ShopsAdapterBase<Shop>(shops, onShopClick) {

        override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {
            return ShopsAdapterBase.ViewHolder.create(itemView)
        }

        override fun getLayoutIdForPosition(position: Int, item: Shop): Int {
            return R.layout.item_shop_available_promotion
        }

    }

    /**
     * Stores the bundle under the same promotion key that onCreate reads.
     */
    companion object {
        fun createIntent(context: Context, bundle: PromotionDetailBundle): Intent =
            Intent(context, PromotionDetailActivity::class.java).putExtra("promotion", bundle)
    }

}
