/*
 * Shows the club card coupon screen: a barcode, a coupon summary, two coupon lists behind an
 * available/redeemed selector, and ticket preference switches. The injected CouponsPresenter
 * drives it through the CouponsView callbacks. It starts in attachView, runs again when the detail
 * screen reports a change, and is stopped through cancelSettings in onStop. The fragment sends
 * every tap and switch change to the presenter. It changes views locally only to switch between
 * the two lists, keeping copies of both lists so it can tell when the selected one is empty. It
 * also sets the host activity's window brightness and keep-screen-on flag, so onStop and
 * onDestroyView must undo them.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageVisit
import app.coupons2.CouponAdapter
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.components.AvailableCouponsComponent
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailActivity
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailBundle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.ui.BaseFragment
import app.coupons.CouponsPresenter
import app.coupons.CouponsView
import app.base2.ViewIds
import javax.inject.Inject
import app.util.ui.toSpanned
import app.model.BannerItem
import app.model.Coupon
import app.coupon.list.CouponListAdapter
import app.util.ui.setGone
import app.util.ui.setVisible as visible
import app.util.EanCodeGenerator
import app.util.SpannableUtils

class ClubCardCouponsFragment : Hilt_ClubCardCouponsFragment(), CouponsView {

    @Inject
    lateinit var eanCodeGenerator: EanCodeGenerator
    @Inject
    lateinit var spannableUtils: SpannableUtils
    @Inject
    lateinit var clubCardCouponsPresenter: CouponsPresenter

    /**
     * Both adapters are created in setupListeners, which runs before attachView, so presenter
     * callbacks that reach them find them already initialized.
     */
    private lateinit var availableCouponsAdapter: CouponAdapter
    private lateinit var redeemedCouponsAdapter: CouponListAdapter
    /**
     * These copies hold only the last lists the presenter delivered, and updateCouponsVisibility
     * reads them to choose between a list and the empty state.
     */
    private var availableCoupons: ArrayList<BannerItem> = ArrayList()
    private var redeemedCoupons: ArrayList<Coupon> = ArrayList()

    /**
     * Registered in onViewCreated and used only by showCouponDetail to open the detail activity
     * and hear back from it.
     */
    private lateinit var couponDetailLauncher: ActivityResultLauncher<Intent>

    /**
     * Both the screen name and the section passed to PageVisit are "club_card".
     */
    override val trackingEvent: PageVisit = PageVisit("club_card", "club_card")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_club_card_coupons, container, false)

    /**
     * The keep-screen-on flag goes on the activity window, not the fragment, so it stays set
     * across onStop until the view is destroyed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * cancelSettings runs before the brightness reset, so the presenter's settings work is
     * cancelled whenever the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        clubCardCouponsPresenter.cancelSettings()
        // -1 hands the brightness back to the system setting
        setScreenBrightness(-1.0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before attachView, so the lists, adapters and app bar flags exist before any
        // presenter callback.
        setupListeners()

        // This must be registered before the fragment reaches STARTED, and onViewCreated comes
        // before onStart.
        couponDetailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result->
            // Reload when the detail screen reports a change
            if (result.data?.getBooleanExtra("DETAIL_COUPON", false) == true)
                clubCardCouponsPresenter.attachView(this)
        }

        // The first load: the presenter begins calling the show and hide methods below from here.
        clubCardCouponsPresenter.attachView(this)
    }

    /**
     * view is already set here because onCreateView has returned, so the safe calls find their
     * targets.
     */
    private fun setupListeners() {
        view?.findViewById<Button>(ViewIds.button_sign_up)?.setOnClickListener {
            navigator.openRegister(requireContext())
            clubCardCouponsPresenter.trackClubSignUp()
        }
        // Each of the three preference switches reaches the presenter only when turned on. Turning
        // one off, including the presenter's own uncheck calls, fires this listener with checked
        // false, which does nothing, so no callback loop forms.
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_tickets_in_paper)?.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                clubCardCouponsPresenter.onNoTicketsInPaperClicked()
            }
        }
        view?.findViewById<SwitchMaterial>(ViewIds.switch_tickets_by_email)?.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                clubCardCouponsPresenter.onTicketsByEmailClicked()
            }
        }
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_print)?.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                clubCardCouponsPresenter.onNoPrintClicked()
            }
        }
        // The presenter is asked to update the action buttons because closing this panel changes
        // what is shown around them.
        view?.findViewById<AppCompatImageView>(ViewIds.button_close_no_print_option)?.setOnClickListener {
            view?.findViewById<ConstraintLayout>(ViewIds.view_no_print_option)?.setGone()
            clubCardCouponsPresenter.updateActionButtons()
        }
        view?.findViewById<AppCompatImageView>(ViewIds.button_close_cannot_activate_more_coupons)?.setOnClickListener {
            // Unlike the other lookups, the !! here throws if the card is absent when the close
            // button is tapped.
            view?.findViewById<CardView>(ViewIds.viewCannotActivateMoreCoupons)!!.setGone()
        }
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)?.setOnClickListener {
            clubCardCouponsPresenter.toggleAvailableSection()
        }
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)?.setOnClickListener {
            clubCardCouponsPresenter.toggleRedeemedSection()
        }
        view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)?.setOnClickListener {
            onSelectorClick(it)
        }
        view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons)?.setOnClickListener {
            onSelectorClick(it)
        }

        // The adapters start with empty lists and are filled later through showAvailableCoupons
        // and showRedeemedCoupons.
        setupAvailableCoupons()
        setupRedeemedCoupons()
        collapseAppBar()
    }

    /**
     * Makes the available button the default selection. It does not call updateCouponsVisibility,
     * so the list views keep whatever visibility they had.
     */
    override fun showCouponsContent() {
        expandAppBar()
        view?.findViewById<ConstraintLayout>(ViewIds.button_selector_content)!!.visible()
        view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)!!.isSelected = true
        view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons)!!.isSelected = false
    }

    /**
     * Hides the selector and the summary block but leaves the barcode and preference views as they
     * are.
     */
    override fun showLoggedOutState() {
        view?.findViewById<ConstraintLayout>(ViewIds.button_selector_content)!!.setGone()
        view?.findViewById<ConstraintLayout>(ViewIds.coupons_info_content)!!.setGone()
    }

    /**
     * The bitmap size comes from dimension resources, converted to pixels for the current screen
     * density.
     */
    override fun showCouponQrCode(code: String) {
        view?.findViewById<AppCompatImageView>(ViewIds.image_ean_code)?.setImageBitmap(eanCodeGenerator.generateBitmap(
            width = resources.getDimensionPixelSize(R.dimen.club_card_ean_code_width),
            height = resources.getDimensionPixelSize(R.dimen.club_card_ean_code_height),
            code = code))

        view?.findViewById<AppCompatTextView>(ViewIds.text_ean_code)?.text = code

        // Full window brightness lasts while the barcode is shown and until onStop passes -1.
        setScreenBrightness(1.0f)
    }

    override fun hideCouponQrSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_coupon_qr_section)?.setGone()
    }

    override fun showCouponQrSection() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_coupon_qr_section)?.visible()
    }

    override fun hideLoadingIndicator() {
        view?.findViewById<ConstraintLayout>(ViewIds.view_loading)?.setGone()
    }

    override fun showCouponsLoading() {
        view?.findViewById<ConstraintLayout>(ViewIds.view_loading)?.visible()
    }

    /**
     * Example: with totalCoupons 5, availableCouponsRemaining 3 and numberRedeemedCoupons 2, the
     * text gets "5" and "3", and the component builds its dividers from 5 and 2.
     */
    override fun showCouponsSummary(
        numberRedeemedCoupons: Int,
        availableCouponsRemaining: Int,
        totalCoupons: Int,
    ) {
        // The formatted string is turned into a Spanned by toSpanned before it is set, so the
        // resource can carry markup.
        val couponsSummary = getString(R.string.coupons_description_information, totalCoupons.toString(), availableCouponsRemaining.toString())
        view?.findViewById<AppCompatTextView>(ViewIds.text_coupons_description)!!.text = couponsSummary.toSpanned()
        view?.findViewById<AvailableCouponsComponent>(ViewIds.available_coupons_component)?.buildDividers(totalCoupons, numberRedeemedCoupons)
        view?.findViewById<ConstraintLayout>(ViewIds.coupons_info_content)!!.visible()
        view?.findViewById<View>(ViewIds.view_coupons_info_divider)?.visible()
        view?.findViewById<NestedScrollView>(ViewIds.scroll_content)?.visible()
    }

    /**
     * Also locks the app bar through collapseAppBar, so an empty list leaves a fixed header.
     */
    override fun showEmptyState() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_empty_coupons)?.visible()
        collapseAppBar()
    }

    /**
     * Ends any pending loading state before showing the card that says no more coupons can be
     * activated. hideError hides the card again.
     */
    override fun showCouponError() {
        hideLoadingIndicator()
        view?.findViewById<CardView>(ViewIds.viewCannotActivateMoreCoupons)?.visible()
    }

    override fun hideSignUpButton() {
        view?.findViewById<Button>(ViewIds.button_sign_up)?.setGone()
    }

    override fun showLoadingIndicator() = showCouponsLoading()

    /**
     * Reverses showCouponError: the loading view and the cannot-activate card both go.
     */
    override fun hideError() {
        hideLoadingIndicator()
        view?.findViewById<CardView>(ViewIds.viewCannotActivateMoreCoupons)?.setGone()
    }

    override fun showSuccess() = hideLoadingIndicator()

    override fun showError() {
        hideLoadingIndicator()
        showGenericError()
    }

    /**
     * The presenter's default error handlers call this first: the request is over.
     */
    override fun onDialogDismissed() = hideLoadingIndicator()

    /**
     * Both methods act on the overlay view: this one makes it visible and showActionButtonsEnabled
     * makes it gone, so the buttons themselves never change state here.
     */
    override fun hideActionButtons() {
        view?.findViewById<ConstraintLayout>(ViewIds.view_action_buttons_overlay)?.visible()
    }

    override fun showActionButtonsEnabled() {
        view?.findViewById<ConstraintLayout>(ViewIds.view_action_buttons_overlay)?.setGone()
    }

    override fun hideProfileCard() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_profile_card)?.setGone()
    }

    /**
     * The show/hide pairs for all three preferences invert their names: the EnabledState method
     * removes the switch and its divider, and the hide*Option method makes them visible.
     */
    override fun showNoPrintEnabledState() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_print)?.setGone()
        view?.findViewById<View>(ViewIds.divider_no_print)?.setGone()
    }

    override fun hideNoPrintOption() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_print)?.visible()
        view?.findViewById<View>(ViewIds.divider_no_print)?.visible()
    }

    /**
     * Setting isChecked to false fires the change listener with checked false, which
     * setupListeners ignores.
     */
    override fun uncheckNoPrintSwitch() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_print)?.isChecked = false
    }

    override fun showTicketsInPaperEnabledState() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_tickets_in_paper)?.setGone()
        view?.findViewById<View>(ViewIds.divider_no_tickets_in_paper)?.setGone()
    }

    override fun hideTicketsInPaperOption() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_tickets_in_paper)?.visible()
        view?.findViewById<View>(ViewIds.divider_no_tickets_in_paper)?.visible()
    }

    override fun uncheckNoTicketsInPaperSwitch() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_no_tickets_in_paper)?.isChecked = false
    }

    override fun showTicketsByEmailEnabledState() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_tickets_by_email)?.setGone()
        view?.findViewById<View>(ViewIds.divider_tickets_by_email)?.setGone()
    }

    override fun hideTicketsByEmailOption() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_tickets_by_email)?.visible()
        view?.findViewById<View>(ViewIds.divider_tickets_by_email)?.visible()
    }

    override fun uncheckTicketsByEmailSwitch() {
        view?.findViewById<SwitchMaterial>(ViewIds.switch_tickets_by_email)?.isChecked = false
    }

    override fun showCouponTitle(name: String, fiscalId: String) {
        view?.findViewById<AppCompatTextView>(ViewIds.text_name)?.text = name
        view?.findViewById<AppCompatTextView>(ViewIds.text_fiscal_id)?.text = fiscalId
        view?.findViewById<Group>(ViewIds.group_user_info)?.visible()
    }

    /**
     * The text is made in spannableUtils from the base string, the date, two text styles and a
     * gray color. The !! on both lookups throws if the text view is absent.
     */
    override fun showValidityDateText(untilDate: String) {
        view?.findViewById<AppCompatTextView>(ViewIds.text_no_more_coupons)!!.text = spannableUtils.buildSpannableText(requireContext(),
            getString(R.string.coupons_noCouponsAvailableUntil), untilDate, R.style.DetailXS, R.style.NoMoreCouponsBold,
            ContextCompat.getColor(requireContext(), R.color.judge_gray))
        view?.findViewById<AppCompatTextView>(ViewIds.text_no_more_coupons)!!.visible()
    }

    override fun hideValidityDate() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_no_more_coupons)?.setGone()
    }

    override fun showNoPrintOption() {
        view?.findViewById<ConstraintLayout>(ViewIds.view_no_print_option)?.visible()
    }

    /**
     * The available and redeemed show/hide pairs all keep the toggle button visible and only
     * switch its label between the view-less and show-more strings.
     */
    override fun showAvailableSection() {
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)?.text = getString(R.string.common_viewLess_upper)
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)?.visible()
    }

    override fun hideAvailableSection() {
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)?.text = getString(R.string.club_button_showMore_upper)
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)?.visible()
    }

    /**
     * Precondition: the list must be an ArrayList at runtime, or this cast throws
     * ClassCastException before the adapter is updated. showRedeemedCoupons has the same rule.
     */
    override fun showAvailableCoupons(coupons: List<BannerItem>) {
        this.availableCoupons = coupons as ArrayList<BannerItem>
        availableCouponsAdapter.updateItems(coupons)
    }

    /**
     * The selected callback clears the adapter's selected position and the unselected one sets it.
     * The redeemed pair below maps the other way round.
     */
    override fun setAvailableTabSelected(tabSelected: Int) {
        availableCouponsAdapter.clearSelectedPosition(tabSelected)
    }

    override fun setAvailableTabUnselected(tabUnselected: Int) {
        availableCouponsAdapter.setSelectedPosition(tabUnselected)
    }

    override fun showRedeemedSectionContent() {
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)?.text = getString(R.string.common_viewLess_upper)
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)?.visible()
    }

    override fun hideRedeemedSectionContent() {
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)?.text = getString(R.string.club_button_showMore_upper)
        view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)?.visible()
    }

    override fun showRedeemedCoupons(coupons: List<Coupon>) {
        this.redeemedCoupons = coupons as ArrayList<Coupon>

        redeemedCouponsAdapter.setCoupons(coupons)
    }

    /**
     * Each index goes straight to the redeemed adapter's selectPosition or clearSelection.
     */
    override fun setRedeemedTabSelected(tabSelected: Int) {
        redeemedCouponsAdapter.selectPosition(tabSelected)
    }

    override fun setRedeemedTabUnselected(tabUnselected: Int) {
        redeemedCouponsAdapter.clearSelection(tabUnselected)
    }

    /**
     * This takes app.model2.Coupon, a type separate from the app.model.Coupon shown in the
     * redeemed list.
     */
    override fun showCouponDetail(coupon: app.model2.Coupon) {
        val couponDetailBundle: CouponDetailBundle = CouponDetailBundle.Coupon(coupon)
        val intent = Intent(requireContext(),
            CouponDetailActivity::class.java) .also {
            // The detail activity reads the bundle under the "coupon" key and reports back under
            // "DETAIL_COUPON", which the launcher callback checks.
            it.putExtra("coupon", couponDetailBundle)
        }
        couponDetailLauncher.launch(intent)
    }

    /**
     * Does exactly what hideProfileCard does: it hides the profile card text and touches no
     * switch.
     */
    override fun resetToggles() {
        view?.findViewById<AppCompatTextView>(ViewIds.text_profile_card)?.setGone()
    }

    /**
     * Both setup methods build the same vertical layout and divider decoration; only the adapter
     * and the RecyclerView differ.
     */
    private fun setupAvailableCoupons() {
        availableCouponsAdapter = createAvailableAdapter(emptyList())
        view?.findViewById<RecyclerView>(ViewIds.recycler_available_coupons)?.adapter = availableCouponsAdapter
        view?.findViewById<RecyclerView>(ViewIds.recycler_available_coupons)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_home_coupons)?.let { dividerItemDecoration.setDrawable(it) }
        view?.findViewById<RecyclerView>(ViewIds.recycler_available_coupons)?.addItemDecoration(dividerItemDecoration)
    }

    private fun setupRedeemedCoupons() {
        redeemedCouponsAdapter = createRedeemedAdapter(emptyList())
        view?.findViewById<RecyclerView>(ViewIds.recycler_redeemed_coupons)?.adapter = redeemedCouponsAdapter
        view?.findViewById<RecyclerView>(ViewIds.recycler_redeemed_coupons)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_home_coupons)?.let { dividerItemDecoration.setDrawable(it) }
        view?.findViewById<RecyclerView>(ViewIds.recycler_redeemed_coupons)?.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Values follow WindowManager.LayoutParams.screenBrightness: 0 to 1 sets a level, and a
     * negative value follows the user's setting.
     */
    private fun setScreenBrightness(brightness: Float) {
        // This flag is added on every call, including the -1 reset; onDestroyView clears it.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val layoutParams = activity?.window?.attributes
        if (layoutParams != null) {
            layoutParams.screenBrightness = brightness

            // Changing the attributes object alone does nothing; assigning it back to the window
            // makes the change take effect.
            activity?.window?.attributes = layoutParams
        }
    }

    /**
     * Example: with available selected, tapping redeemed gives availableCouponsSelected false, and
     * redeemed is not yet selected, so the second branch swaps the selection. Tapping the already
     * selected button matches neither branch, but the visibility update still runs.
     */
    private fun onSelectorClick(view: View) {
        val availableCouponsSelected = view == this.view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)

        // The isSelected check keeps a second tap on the current button from resetting anything.
        if (availableCouponsSelected && this.view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)?.isSelected != true) {
            this.view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)?.isSelected = true
            this.view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons)?.isSelected = false
        } else if (!availableCouponsSelected && view == this.view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons) &&
            this.view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons)?.isSelected != true) {
            this.view?.findViewById<AppCompatButton>(ViewIds.button_redeemed_coupons)?.isSelected = true
            this.view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)?.isSelected = false
        }

        // Runs after every selector tap, even when the selection did not change.
        updateCouponsVisibility()
    }

    /**
     * The else-if condition is just the negation of the first, so exactly one branch runs. Each
     * branch hides the other tab's views and then shows its own content or the empty state.
     */
    private fun updateCouponsVisibility() {
        if (view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)!!.isSelected) {
            view?.findViewById<RecyclerView>(ViewIds.recycler_redeemed_coupons)?.setGone()
            view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_redeemed)!!.setGone()

            // Example: available selected with an empty availableCoupons list hides the redeemed
            // list and its toggle, then showEmptyState shows the empty text and locks the app bar.
            if (availableCoupons.isNotEmpty()) {
                expandAppBar()

                view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)!!.setGone()
                view?.findViewById<ConstraintLayout>(ViewIds.coupons_info_content)!!.visible()
                view?.findViewById<AppCompatTextView>(ViewIds.text_empty_coupons)?.setGone()
                view?.findViewById<View>(ViewIds.view_coupons_info_divider)?.visible()

                // With the available tab active the presenter is asked to refresh the redeemed
                // layout; the redeemed branch asks for the available one.
                clubCardCouponsPresenter.refreshRedeemedLayout()
            } else showEmptyState()
        } else if (!view?.findViewById<AppCompatButton>(ViewIds.button_available_coupons)!!.isSelected) {
            view?.findViewById<View>(ViewIds.view_coupons_info_divider)?.setGone()
            view?.findViewById<ConstraintLayout>(ViewIds.coupons_info_content)!!.setGone()
            view?.findViewById<MaterialButton>(ViewIds.button_toggle_expand_coupons_available)!!.setGone()

            if (redeemedCoupons.isNotEmpty()) {
                expandAppBar()

                view?.findViewById<RecyclerView>(ViewIds.recycler_redeemed_coupons)?.visible()
                view?.findViewById<AppCompatTextView>(ViewIds.text_empty_coupons)?.setGone()

                clubCardCouponsPresenter.refreshAvailableLayout()
            } else showEmptyState()
        }
    }

    /**
     * Clicks on a card go to onAvailableCouponClicked, and the status button inside each holder
     * goes to onCouponToggled.
     */
    private fun createAvailableAdapter(list: List<BannerItem>) = object: CouponAdapter(list, { clubCardCouponsPresenter.onAvailableCouponClicked(it) }) {

        // The when has no else branch, so it compiles only while these two cases cover every
        // BannerItem subtype; a new subtype needs a layout here.
        override fun getViewType(position: Int, obj: BannerItem) = when (obj) {
            is BannerItem.DaysBanner -> R.layout.item_available_flash_coupon
            is BannerItem.ValidityBanner -> R.layout.item_available_normal_coupon
        }

        // viewType is ignored: both layouts get holders from the same factory, which wires the
        // status button to the presenter.
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return CouponAdapter.Factory.create(view, onCouponStatusButtonClicked = { clubCardCouponsPresenter.onCouponToggled(it) })
        }
    }

    /**
     * Clicks on a redeemed item go to onRedeemedCouponClicked. The layout choice below must also
     * cover every Coupon subtype.
     */
    private fun createRedeemedAdapter(list: List<Coupon>) = object: CouponListAdapter(list, { clubCardCouponsPresenter.onRedeemedCouponClicked(it) }) {

        override fun getViewType(position: Int, obj: Coupon) = when (obj) {
            is Coupon.CouponDetails -> R.layout.item_redeemed_coupon
            is Coupon.CouponListSimpleItem -> R.layout.item_redeemed_coupon_flash
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return CouponListAdapter.ViewHolderFactory.createViewHolder(view)
        }
    }

    /**
     * Setting the flags to no-scroll keeps the collapsing toolbar fixed. The cast throws if the
     * view or the toolbar is absent.
     */
    private fun collapseAppBar() {
        val layoutParams = view?.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)?.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }

    /**
     * Scroll with exit-until-collapsed lets the toolbar scroll off until it reaches its collapsed
     * height. This is used whenever a non-empty list is on screen.
     */
    private fun expandAppBar() {
        val layoutParams = view?.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)?.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    }
}
