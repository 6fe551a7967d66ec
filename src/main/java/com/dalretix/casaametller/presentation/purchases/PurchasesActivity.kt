/*
 * Screen that lists purchase tickets month by month, along with points, steps, total savings and
 * coupon uses. In onCreate the activity attaches itself to the injected presenter and then
 * forwards the coupon and month button taps to it. The presenter calls back through the
 * PurchasesView methods here, which only set texts and toggle visibility. Tapping a ticket row
 * opens that ticket's detail screen by id, and onViewReady and onDialogDismissed show and hide the
 * injected loading indicator.
 */
package com.dalretix.casaametller.presentation.purchases

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageVisit
import app.base2.ViewIds
import app.model2.PurchasesInfo
import app.model2.Ticket
import app.ui.progress.LoadingIndicator
import app.util.ui.setGone
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.purchases.adapter.TicketAdapter
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailBundle
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import javax.inject.Inject

class PurchasesActivity : HiltPurchasesActivity(), PurchasesView {

    @Inject lateinit var presenter: PurchasesPresenter
    @Inject lateinit var spinnerLoading: LoadingIndicator
    /**
     * Assigned in initViews before the RecyclerView uses it; showTickets pushes new lists through
     * this adapter instead of replacing it.
     */
    lateinit var adapter: TicketAdapter<Ticket>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before initViews wires listeners that call the presenter.
        presenter.attachView(this)
        initViews()
    }

    /**
     * Each row click opens the ticket detail screen with that ticket's id.
     */
    private fun createTicketAdapter(items: List<Ticket>): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        PurchasesTicketAdapter(items) { ticket ->
            navigator.openTicketDetail(
                context = this,
                bundle = TicketDetailBundle(ticket.id)
            )
        }

    private fun initRecyclerView() {
        // Rows stack vertically in normal, not reversed, order.
        findViewById<RecyclerView>(ViewIds.rvTickets)?.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        findViewById<RecyclerView>(ViewIds.rvTickets)?.adapter = adapter
    }

    private fun initViews() {
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setTitle(R.string.more_option_shopping)
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setBackgroundColor(getColor(R.color.white))
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_back)
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { finish() }
        // The coupon and month controls only forward taps to the presenter; no state is kept here.
        findViewById<AppCompatButton>(ViewIds.btnCoupon)?.setOnClickListener { presenter.toggleCoupon() }
        findViewById<AppCompatImageView>(ViewIds.ivCurrentMonth)?.setOnClickListener { presenter.goToCurrentMonth() }
        findViewById<AppCompatImageView>(ViewIds.ivPreviousMonth)?.setOnClickListener { presenter.previousMonth() }
        findViewById<AppCompatImageView>(ViewIds.ivNextMonth)?.setOnClickListener { presenter.nextMonth() }
        // Opens the store link from string resources through the navigator.
        findViewById<Button>(ViewIds.btnGoToStore)?.setOnClickListener { navigator.openUrlWithChromeFallback(this, getString(R.string.shopLink)) }
        // createTicketAdapter is typed as a plain RecyclerView adapter, so its result is cast
        // back. The object is a PurchasesTicketAdapter, a TicketAdapter<Ticket> subclass, so the
        // cast holds. It must be assigned before initRecyclerView reads this lateinit field.
        adapter = createTicketAdapter(emptyList()) as TicketAdapter<Ticket>
        initRecyclerView()
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val verticalDividerDrawable: Drawable? =
            ContextCompat.getDrawable(this, R.drawable.divider_option_more)
        // If the drawable is missing, the decoration keeps its default divider.
        verticalDividerDrawable?.let {
            dividerItemDecoration.setDrawable(it)
        }
        findViewById<RecyclerView>(ViewIds.rvTickets).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Mirror of showNoTickets: shows the list container and hides the empty-state text.
     */
    override fun showTickets(tickets: List<Ticket>) {
        adapter.updateItems(tickets)
        findViewById<ConstraintLayout>(ViewIds.viewTickets)?.setVisible()
        findViewById<RecyclerView>(ViewIds.rvTickets)?.setVisible()
        findViewById<AppCompatTextView>(ViewIds.tvNoTickets)?.setGone()
    }

    /**
     * When an earlier month is shown, the next-month arrow is tinted gray and enabled;
     * showCurrentMonth tints it pampas and disables it.
     */
    override fun showOtherMonth() {
        findViewById<AppCompatImageView>(ViewIds.ivNextMonth)?.setColorFilter(getColor(R.color.judge_gray))
        findViewById<AppCompatImageView>(ViewIds.ivNextMonth)?.setEnabled(true)
    }

    override fun setMonthTitle(date: String) {
        findViewById<AppCompatTextView>(ViewIds.tvDate).text = date
    }

    /**
     * Hides the purchases header and the current-month button, and shows the session error block
     * with a store button in their place.
     */
    override fun showSessionError() {
        findViewById<AppCompatTextView>(ViewIds.tvPurchasesTitle)?.setGone()
        findViewById<AppCompatImageView>(ViewIds.ivCurrentMonth)?.setGone()
        findViewById<AppCompatTextView>(ViewIds.tvSessionErrorTitle)?.setVisible()
        findViewById<AppCompatTextView>(ViewIds.tvSessionErrorMessage)?.setVisible()
        findViewById<ConstraintLayout>(ViewIds.viewSessionError)?.setVisible()
        findViewById<Button>(ViewIds.btnGoToStore)?.setVisible()
    }

    /**
     * Reveals the header, the separators and the info block; it does not show the loading spinner
     * itself.
     */
    override fun showPurchasesLoading() {
        findViewById<AppCompatTextView>(ViewIds.tvPurchasesTitle)?.setVisible()
        findViewById<AppCompatImageView>(ViewIds.ivCurrentMonth)?.setVisible()
        findViewById<View>(ViewIds.separatorTop)?.setVisible()
        findViewById<ConstraintLayout>(ViewIds.viewPurchasesInfo)?.setVisible()
        findViewById<View>(ViewIds.separatorBottom)?.setVisible()
    }

    /**
     * value is formatted into the purchases_coupon string, and the coupon block is made visible.
     */
    override fun setCouponUses(value: String) {
        findViewById<AppCompatTextView>(ViewIds.tvCoupon).text = getString(R.string.purchases_coupon, value)
        findViewById<ConstraintLayout>(ViewIds.viewCoupon).setVisible()
    }

    /**
     * The button label names the action a tap would take, so an inactive coupon shows the activate
     * text.
     */
    override fun showCouponInactive() {
        findViewById<AppCompatButton>(ViewIds.btnCoupon)?.text = getString(R.string.coupon_detail_button_activate_upper)
    }

    override fun showCouponActive() {
        findViewById<AppCompatButton>(ViewIds.btnCoupon)?.text = getString(R.string.coupon_detail_button_deactivate_title_upper)
    }

    /**
     * Points and steps are shown as their raw toString values, with no formatting.
     */
    override fun showPurchasesInfo(purchasesInfo: PurchasesInfo) {
        findViewById<AppCompatTextView>(ViewIds.tvPoints)?.text = purchasesInfo.points.toString()
        findViewById<AppCompatTextView>(ViewIds.tvSteps)?.text = purchasesInfo.steps.toString()
    }

    override fun showNoTickets() {
        findViewById<ConstraintLayout>(ViewIds.viewTickets)?.setGone()
        findViewById<RecyclerView>(ViewIds.rvTickets)?.setGone()
        findViewById<AppCompatTextView>(ViewIds.tvNoTickets)?.setVisible()
    }

    override fun setTotalSaving(totalSaved: String) {
        findViewById<AppCompatTextView>(ViewIds.tvTotalSaved).text = totalSaved
    }

    override fun showCurrentMonth() {
        findViewById<AppCompatImageView>(ViewIds.ivNextMonth)?.setColorFilter(getColor(R.color.pampas))
        findViewById<AppCompatImageView>(ViewIds.ivNextMonth)?.setEnabled(false)
    }

    /**
     * The page visit is reported with the same value for type and section.
     */
    override fun getTrackingEvent() = PageVisit(
        type = "your_shopping",
        section = "your_shopping"
    )

    override fun getLayoutId() = R.layout.activity_purchases

    /**
     * Shows the injected loading indicator; onDialogDismissed hides it again.
     */
    override fun onViewReady() {
        spinnerLoading.show(context = this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Builds an explicit intent for this activity; it carries no extras.
     */
    companion object IntentFactory {
        fun createIntent(context: Context) =
            Intent(context, PurchasesActivity::class.java)
    }

    private class PurchasesTicketAdapter(items: List<Ticket>, onClick: (Ticket) -> Unit) :
        TicketAdapter<Ticket>(items, onClick) {
        /**
         * Every row uses the item_ticket layout id as its view type, and its holders come from the
         * shared TicketAdapter factory.
         */
        override fun getItemViewType(position: Int, obj: Ticket) = R.layout.item_ticket

        override fun createViewHolder(view: View, type: Int) =
            TicketAdapter.ViewHolderFactory.create(view)
    }
}
