/*
 * Renders the home screen for a presenter that drives it through the HomeView callbacks. Each
 * callback looks up views by id and shows or hides them, fills texts, or installs a RecyclerView
 * adapter for coupons, promotions or highlights. onCreateView inflates the layout and keeps the
 * two root containers. onViewCreated attaches this view to the presenter and binds click
 * listeners, onResume reloads notifications and onStop cancels pending requests. Click handlers
 * usually report a tracking event to the presenter first, then open a screen through the navigator
 * or pass an id back to the presenter.
 */
package com.dalretix.casaametller.presentation.home.ametller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.ui.BaseFragment
import app.home.presenter.HomePresenter
import app.home.presenter.HomeView
import app.model.CouponState
import app.model2.Coupon
import app.model2.Homepage
import app.model2.Promotion
import app.ui.list.CouponAdapter
import app.ui.list.HighlightAdapter
import app.ui.list.PromotionAdapter
import app.ui.MarketingRegistry
import app.util.ui.ImageSize
import app.util.ui.loadImageWithPlaceholder
import app.util.ui.setGone
import app.util.ui.setHtmlWithLinks
import app.util.ui.setVisible
import app.util.ui.showDialogFragment
import app.util.ui.showNotLoggedDialog
import analytics.PageVisit
import webview.WebPageArgs
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.news.detail.NewDetail
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailBundle
import com.google.android.material.button.MaterialButton
import com.salesforce.marketingcloud.MarketingCloudSdk
import javax.inject.Inject

/**
 * Most callbacks reach views through the nullable fragment view with safe calls, so a callback
 * that arrives while no view exists changes nothing. Only viewHome and viewNoConnection are held
 * in fields.
 */
class AmetllerFragment : Hilt_AmetllerFragment(), HomeView {

    /**
     * Receives this fragment as its view in onViewCreated, and is told to cancel its requests in
     * onStop.
     */
    @Inject
    lateinit var presenter: HomePresenter
    /**
     * Set in onCreateView. clearContent and showRetryError toggle it against viewNoConnection so
     * that only one of the two is visible; reading either field before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewHome: ConstraintLayout
    private lateinit var viewNoConnection: ConstraintLayout

    /**
     * Hands the highlight URL to the navigator to open as a web page in this fragment's context.
     */
    override fun showHighlightTitle(url: String) {
        navigator.openWebPage(requireContext(), WebPageArgs("", url, "url"))
    }

    /**
     * Page visit reported for this screen, with "home" in both fields.
     */
    override val trackingEvent: PageVisit = PageVisit("home", "home")

    /**
     * The unread count can only be read inside the requestSdk callback, once the SDK has handed
     * over its instance, so the presenter gets it from there and not directly.
     */
    override fun showContentReady() {
        MarketingCloudSdk.requestSdk {
            presenter.showNotificationCount(it.inboxMessageManager.unreadMessageCount)
        }
    }

    override fun showHighlightLink(deepLink: String) {
        navigator.openDeeplink(deepLink, requireContext())
    }

    /**
     * Hides the QR icon and shows the vouchers icon; showLoggedContent does the reverse swap.
     */
    override fun showCouponsLoading() {
        view?.findViewById<AppCompatImageView>(ViewIds.imageQrCode)?.setGone()
        view?.findViewById<AppCompatImageView>(ViewIds.imageVouchers)?.setVisible()
    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_ametller, container, false)
        viewHome = v.findViewById<ConstraintLayout>(R.id.viewHome)
        viewNoConnection = v.findViewById<ConstraintLayout>(R.id.viewNoConnection)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every return to the foreground, so the notification count is refreshed after the
     * user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadNotifications()
    }

    /**
     * Pending presenter requests are cancelled here, so their results do not arrive while the
     * screen is stopped.
     */
    override fun onStop() {
        super.onStop()
        presenter.cancelRequests()
    }

    /**
     * Passes the received id to MarketingRegistry.login; no text on screen is changed here.
     */
    override fun showProfileName(salesForceId: String) {
        MarketingRegistry.login(salesForceId)
    }

    /**
     * Fills the promotions list with two copies of one placeholder promotion. PromotionsAdapter
     * gives a PromotionNamed the locked layout, and a tap on it opens the not-logged dialog.
     */
    override fun hideCouponsLoading() {

        // Inside with, this is the title string, which becomes the first argument of
        // PromotionNamed.
        val promotion = with(getString(R.string.home_promoNotLogged_title)) {
            Promotion.PromotionNamed(
                this,
                requireContext().getString(R.string.home_promoNotLogged_description)
            )
        }

        // Adds the divider (once only) and makes the list visible before the adapter is set.
        setupPromotionsList()

        view?.findViewById<RecyclerView>(ViewIds.recyclerPromos)?.apply {
            adapter = createPromotionsAdapter(listOf(promotion, promotion))
        }

    }

    /**
     * Each call resets the layout manager and replaces the adapter, so a second call shows only
     * the new list.
     */
    override fun showHighlightList(highlights: List<Homepage.Highlight>) {
        setupHighlightsList()
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewQuickAccess)?.apply {
            setVisible()
            adapter = createHighlightsAdapter(highlights)
        }
    }

    override fun clearContent() {
        viewHome.setVisible()
        viewNoConnection.setGone()
    }

    /**
     * Shows the retry text; hideHighlights hides the same view.
     */
    override fun showNoContent() {
        view?.findViewById<AppCompatTextView>(ViewIds.textRetry)?.setVisible()
    }

    /**
     * Shows the three news views together; hideNewsContainer hides the same three.
     */
    override fun showNewsItem() {
        view?.findViewById<AppCompatTextView>(ViewIds.textNewsSubTitle)?.setVisible()
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllNews)?.setVisible()
        view?.findViewById<View>(ViewIds.layoutNews)?.setVisible()
    }

    /**
     * Hides the "view all promotions" link; showNewsSection shows it again.
     */
    override fun hideNewsSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllPromotions)?.setGone()
    }

    override fun showPromotions(promotions: List<Promotion>) {
        setupPromotionsList()
        view?.findViewById<RecyclerView>(ViewIds.recyclerPromos)?.apply {
            adapter = createPromotionsAdapter(promotions)
        }
    }

    /**
     * Hides layoutLoadingAmetller; hideLoadingState makes it visible.
     */
    override fun showLoadingState() {
        view?.findViewById<ConstraintLayout>(ViewIds.layoutLoadingAmetller)?.setGone()
    }

    override fun hideHighlights() {
        view?.findViewById<AppCompatTextView>(ViewIds.textRetry)?.setGone()
    }

    override fun hideLoadingState() {
        view?.findViewById<ConstraintLayout>(ViewIds.layoutLoadingAmetller)?.setVisible()
    }

    /**
     * Sets the savings text, then shows it together with the profile message and points views. All
     * four savings-related views open purchases when tapped.
     */
    override fun showBalance(saving: String) {
        view?.findViewById<TextView>(ViewIds.textSavings)?.text = saving
        view?.findViewById<AppCompatTextView>(ViewIds.textProfileMessage)
            ?.setVisible()
        view?.findViewById<AppCompatTextView>(ViewIds.textSavings)?.setVisible()
        view?.findViewById<AppCompatTextView>(ViewIds.textPoints)?.setVisible()
    }

    /**
     * Shows the create-profile text; showNewsContainer hides it.
     */
    override fun hideProfileBanner() {
        view?.findViewById<AppCompatTextView>(ViewIds.textCreateProfile)?.setVisible()
    }

    override fun hideNewsContainer() {
        view?.findViewById<AppCompatTextView>(ViewIds.textNewsSubTitle)?.setGone()
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllNews)?.setGone()
        view?.findViewById<View>(ViewIds.layoutNews)?.setGone()
    }

    override fun showNewsSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllPromotions)?.setVisible()
    }

    /**
     * Loads the news image with a placeholder drawable, hides the source label and renders the
     * content as HTML with links.
     */
    override fun showNewsDetail(news: Homepage.LatestNews) {

        view?.findViewById<AppCompatImageView>(ViewIds.banNew)
            ?.loadImageWithPlaceholder(
                news.imageUrl,
                R.drawable.placeholder_noticias,
                ImageSize.LARGE
            )
        view?.findViewById<AppCompatTextView>(ViewIds.newsSource)?.setGone()
        view?.findViewById<TextView>(ViewIds.textNewsTitle)?.text = news.title
        view?.findViewById<AppCompatTextView>(ViewIds.newsDescription)?.setHtmlWithLinks(news.content)
        // setOnClickListener replaces any earlier listener, so a tap always opens the most
        // recently shown news item.
        view?.findViewById<View>(ViewIds.layoutNews)?.setOnClickListener {
            // Does nothing once the fragment is detached; inside run, this is the activity passed
            // to the navigator.
            activity?.run {
                presenter.trackNewsClick(news)
                // The detail screen gets a NewDetail built from the same five fields, not the
                // Homepage.LatestNews object itself.
                navigator.openNewsDetail(
                    this,
                    NewDetail(
                        title = news.title,
                        content = news.content,
                        imageUrl = news.imageUrl,
                        url = news.url,
                        date = news.date
                    )
                )
            }
        }
    }

    /**
     * Shows the QR icon instead of the vouchers icon.
     */
    override fun showLoggedContent() {
        view?.findViewById<AppCompatImageView>(ViewIds.imageVouchers)?.setGone()
        view?.findViewById<AppCompatImageView>(ViewIds.imageQrCode)?.setVisible()

    }

    /**
     * Sets the count text first, then makes the badge visible.
     */
    override fun showNotificationBadge(number: String) {
        view?.findViewById<TextView>(ViewIds.textNotificationCount)?.text = number
        view?.findViewById<AppCompatTextView>(ViewIds.textNotificationCount)?.setVisible()

    }

    override fun hideNotificationBadge() {
        view?.findViewById<AppCompatTextView>(ViewIds.textNotificationCount)?.setGone()
    }

    /**
     * Hides the shared "view all" link, whose tap opens the payment destination;
     * showCouponsSection shows it.
     */
    override fun showPromotionsSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAll)?.setGone()
    }

    override fun showCouponsSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAll)?.setVisible()
    }

    /**
     * Shows the greeting label and the first name; both, like the savings views, open purchases
     * when tapped.
     */
    override fun showUserName(firstName: String) {
        view?.findViewById<AppCompatTextView>(ViewIds.textUserName)?.setVisible()
        view?.findViewById<TextView>(ViewIds.textFirstName)?.text = firstName
        view?.findViewById<AppCompatTextView>(ViewIds.textFirstName)?.setVisible()
    }

    override fun showRetryError() {
        viewHome.setGone()
        viewNoConnection.setVisible()
    }

    override fun showCoupons(coupons: List<CouponState>) {
        setupCouponsList()
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewCoupons)?.apply {
            adapter = createCouponsAdapter(coupons)
        }
    }

    /**
     * Hides the empty message and the highlights list together.
     */
    override fun showEmptyState() {
        view?.findViewById<AppCompatTextView>(ViewIds.textEmptyMessage)?.setGone()
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewQuickAccess)?.setGone()
    }

    /**
     * The dialog is shown only while the fragment is resumed; in any other state the call is
     * dropped.
     */
    override fun hideLoading() {
        if (isResumed) activity?.showDialogFragment()
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    override fun openCouponDetail(coupon: Coupon) {
        context?.let {
            navigator.openCouponDetail(it, coupon)
        }
    }

    override fun showNewsContainer() {
        view?.findViewById<AppCompatTextView>(ViewIds.textCreateProfile)?.setGone()
    }

    /**
     * The itemDecorationCount check keeps one divider, even though showCoupons can run many times
     * for the same view.
     */
    private fun setupCouponsList() {
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewCoupons)?.apply {
            if (itemDecorationCount == 0) addItemDecoration(createDividerDecoration())
            setVisible()
        }
    }

    private fun setupHighlightsList() {
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewQuickAccess)?.apply {
            // The applicationContext is null once the fragment is detached; the list lays out
            // horizontally and is not reversed.
            layoutManager = LinearLayoutManager(
                activity?.applicationContext,
                RecyclerView.HORIZONTAL,
                false
            )
            // The custom drawable replaces the default divider only when an application context is
            // available. Otherwise the platform default stays. A reload keeps the one divider.
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(activity?.applicationContext, RecyclerView.HORIZONTAL).apply {
                activity?.applicationContext
                    ?.let { ContextCompat.getDrawable(it, R.drawable.divider_home_coupons) }
                    ?.let { setDrawable(it) }
            })
        }
    }

    /**
     * The view exists at this point, which bindClickListeners relies on when it dereferences view
     * with !!. The presenter is attached before the listeners are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        bindClickListeners()
    }


    private fun setupPromotionsList() {
        view?.findViewById<RecyclerView>(ViewIds.recyclerPromos)?.apply {
            if (itemDecorationCount == 0) addItemDecoration(createDividerDecoration())
            setVisible()
        }
    }

    /**
     * Binds listeners once for each created view. Four profile views share one action: track a
     * savings click, then open purchases. That action assumes the host activity is HomeActivity,
     * and the cast fails otherwise.
     */
    private fun bindClickListeners() {

        view?.findViewById<AppCompatTextView>(ViewIds.textViewAll)
            ?.setOnClickListener {
                // Reports the tracking event, then navigates along the ametller_to_payment action
                // of the fragment's NavController.
                activity?.run {
                    presenter.trackVouchersViewAll()
                    findNavController().navigate(R.id.ametller_to_payment)
                }
            }
        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllPromotions)
            ?.setOnClickListener {
                activity?.run {
                    presenter.trackPromotionsViewAll()
                    navigator.openPromotions(this)
                }
            }
        view?.findViewById<Button>(ViewIds.buttonProfileAction)
            ?.setOnClickListener {
                activity?.run {
                    navigator.openRegister(this)
                }
            }

        view?.findViewById<AppCompatTextView>(ViewIds.textViewAllNews)?.setOnClickListener {
            activity?.run {
                presenter.trackNewsViewAll()
                navigator.openNews(this)
            }
        }

        // The vouchers icon opens pre-login, and the QR icon opens notifications.
        view?.findViewById<AppCompatImageView>(ViewIds.imageVouchers)?.setOnClickListener {
            showHelp()
        }
        view?.findViewById<AppCompatImageView>(ViewIds.imageQrCode)?.setOnClickListener {
            openSupport()
        }
        view?.findViewById<AppCompatTextView>(ViewIds.textUserName)?.setOnClickListener {
            presenter.trackSavingsClick()
            (activity as HomeActivity).openPurchases()
        }
        view?.findViewById<AppCompatTextView>(ViewIds.textFirstName)?.setOnClickListener {
            presenter.trackSavingsClick()
            (activity as HomeActivity).openPurchases()
        }
        view?.findViewById<AppCompatTextView>(ViewIds.textProfileMessage)?.setOnClickListener {
            presenter.trackSavingsClick()
            (activity as HomeActivity).openPurchases()
        }
        view?.findViewById<AppCompatTextView>(ViewIds.textSavings)?.setOnClickListener {
            presenter.trackSavingsClick()
            (activity as HomeActivity).openPurchases()
        }
        // Asks the presenter to load the user session again; this button sits on the no-connection
        // view that showRetryError reveals.
        view!!.findViewById<MaterialButton>(ViewIds.buttonLoad).setOnClickListener {
            presenter.loadUserSession()
        }
    }


    private fun showHelp() {
        context?.let { navigator.openPreLogin(it) }
    }

    private fun openSupport() {
        context?.let {
            navigator.openNotifications(it)
        }
    }

    /**
     * Picks one layout for each of the three coupon states. The view holder comes from the same
     * factory whatever the view type.
     */
    class CouponsAdapter(list: List<CouponState>, onClick: (CouponState) -> Unit) :
        CouponAdapter(list, onClick) {
        override fun getViewType(position: Int, obj: CouponState): Int = when (obj) {
            is CouponState.Locked -> R.layout.item_home_coupon_lock
            is CouponState.Unlocked -> R.layout.item_home_coupon
            is CouponState.Flash -> R.layout.item_home_coupon_flash
        }

        override fun createViewHolder(view: View, viewType: Int) =
            CouponAdapter.Factory.createViewHolder(view)
    }

    class PromotionsAdapter(list: List<Promotion>, onClick: (Promotion) -> Unit) :
        PromotionAdapter<Promotion>(list, onClick) {

        /**
         * A PromotionNamed uses the locked layout, and every other promotion uses the standard
         * one.
         */
        override fun getViewType(position: Int, obj: Promotion): Int = when (obj) {
            is Promotion.PromotionNamed -> R.layout.item_home_promotion_lock
            else -> R.layout.item_home_promotion
        }

        override fun createViewHolder(view: View, viewType: Int) =
            PromotionAdapter.Factory.createViewHolder(view)
    }

    class HighlightsAdapter(list: List<Homepage.Highlight>, onClick: (Homepage.Highlight) -> Unit) :
        HighlightAdapter<Homepage.Highlight>(list, onClick) {

        /**
         * Every highlight uses the same layout, so there is one view type.
         */
        override fun getViewType(position: Int, obj: Homepage.Highlight): Int {
            return R.layout.item_home_highlight
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return HighlightAdapter.Factory.createViewHolder(view)
        }

    }

    /**
     * Taps are ignored while no activity is attached. A Locked coupon tracks the club popup and
     * opens the not-logged dialog, whose first action opens registration and whose second opens
     * pre-login, each followed by its own tracking call. Unlocked and Flash coupons are handled
     * alike: the id is tracked as a string, then the id is passed back to the presenter.
     */
    private fun createCouponsAdapter(list: List<CouponState>) =
        CouponsAdapter(list) { coupon ->
            if (activity != null) {
                when (coupon) {
                    is CouponState.Locked -> {
                        presenter.trackPopupClub()
                        requireActivity().showNotLoggedDialog({
                            navigator.openRegister(requireActivity())
                            presenter.trackPopupSignIn()
                        }, {
                            navigator.openPreLogin(
                                requireActivity()
                            )
                            presenter.trackPopupLogin()
                        })
                    }
                    is CouponState.Unlocked -> {
                        presenter.trackVoucherClick(coupon.id.toString())
                        presenter.onCouponClicked(coupon.id)
                    }
                    is CouponState.Flash -> {
                        presenter.trackVoucherClick(coupon.id.toString())
                        presenter.onCouponClicked(coupon.id)
                    }
                }
            }
        }

    /**
     * Reports the highlight to the presenter for tracking, then hands the same item to
     * presenter.showHighlight.
     */
    private fun createHighlightsAdapter(list: List<Homepage.Highlight>) =
        HighlightsAdapter(list) {
            presenter.trackHighlightClick(it)
            presenter.showHighlight(it)
        }

    /**
     * Follows the same pattern as the coupons adapter. A PromotionNamed opens the not-logged
     * dialog. A PromotionDetailed tracks its id as a string and opens the detail screen wrapped in
     * a PromotionDetailBundle.Promotion.
     */
    private fun createPromotionsAdapter(list: List<Promotion>) =
        PromotionsAdapter(list) { promotion ->
            activity?.let { currentActivity ->
                when (promotion) {
                    is Promotion.PromotionNamed -> {
                        presenter.trackPopupClub()
                        requireActivity().showNotLoggedDialog({
                            navigator.openRegister(requireActivity())
                            presenter.trackPopupSignIn()
                        }, {
                            navigator.openPreLogin(
                                requireActivity()
                            )
                            presenter.trackPopupLogin()
                        })
                    }
                    is Promotion.PromotionDetailed -> {
                        presenter.trackPromotionClick(promotion.id.toString())
                        navigator.openPromotionDetail(currentActivity, PromotionDetailBundle.Promotion(promotion))
                    }
                }
            }
        }

    /**
     * Builds a new horizontal divider on each call. The custom drawable is applied only when an
     * application context is available; otherwise the platform default is kept.
     */
    private fun createDividerDecoration(): DividerItemDecoration {
        return DividerItemDecoration(activity?.applicationContext, RecyclerView.HORIZONTAL).apply {
            activity?.applicationContext
                ?.let { ContextCompat.getDrawable(it, R.drawable.divider_home_coupons) }
                ?.let { setDrawable(it) }
        }
    }


}
