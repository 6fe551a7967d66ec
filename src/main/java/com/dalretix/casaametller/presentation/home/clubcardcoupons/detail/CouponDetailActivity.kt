/*
 * Shows the detail screen for one coupon. onCreate attaches the injected presenter to this view,
 * wires the buttons, and passes the presenter either the full coupon or only its id, taken from
 * the CouponDetailBundle in the launching intent. displayCoupon turns the coupon's flags, resource
 * ids and dates into view visibility, colors and styled text, and draws an EAN barcode bitmap when
 * a code is present. The activate and deactivate buttons forward to the presenter and mark the
 * activity result as changed. Showing the EAN code raises the screen to full brightness and keeps
 * it on, and the toolbar's back arrow restores both.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dalretix.casaametller.R
import app.util.ui.setGone
import app.util.ui.setVisible
import app.ui.progress.LoadingIndicator
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coupon_detail.*
import app.model.CouponItem
import analytics.PageVisit
import app.util.EanCodeGenerator
import app.util.SpannableUtils
import webview.WebPageArgs

class CouponDetailActivity : HiltCouponDetailActivity(), CouponDetailView {

    /**
     * Used from onCreate, right after super.onCreate, to attach this view and start the first
     * display or load.
     */
    @Inject
    lateinit var presenter: CouponDetailPresenter

    /**
     * Backs showLoading and hideLoading; onDialogDismissed also ends the loading through it.
     */
    @Inject
    lateinit var resourceHelper: LoadingIndicator

    @Inject
    lateinit var spannableUtils: SpannableUtils

    @Inject
    lateinit var eanCodeGenerator: EanCodeGenerator

    /**
     * Each action has a plain and a white button variant. Both make the same presenter call, and
     * displayCoupon decides which variant is visible.
     */
    private fun setUpViews() {
        toolbar.setTitle(R.string.coupons_detail_title)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            // Resets the brightness before finishing, which also clears FLAG_KEEP_SCREEN_ON, in
            // case the EAN code is still shown.
            setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
            finish()
        }
        buttonActivate.setOnClickListener {
            presenter.setCouponActive(true)
            // Every activation change flags the result so the launching screen receives RESULT_OK
            // with DETAIL_COUPON set to true.
            setResultChanged()
        }
        buttonActivateWhite.setOnClickListener {
            presenter.setCouponActive(true)
            setResultChanged()
        }
        buttonDeactivateWhite.setOnClickListener {
            presenter.setCouponActive(false)
            setResultChanged()
        }
        buttonDeactivate.setOnClickListener {
            presenter.setCouponActive(false)
            setResultChanged()
        }
        layoutEANCodeLink.setOnClickListener {
            toggleEanCode()
        }
        imageCloseCannotActivate.setOnClickListener {
            viewCannotActivateMoreCoupons.setGone()
        }
    }

    /**
     * Reuses the launching intent as the result data, so the "coupon" extra is returned along with
     * the DETAIL_COUPON flag.
     */
    private fun setResultChanged() {
        intent.putExtra("DETAIL_COUPON", true)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Sticker text takes precedence over the discount text. If optionalStickerText is null or "",
     * discountText is shown unchanged. Otherwise the sticker text is shown and the discount text
     * size is set to 30 as a side effect.
     */
    private fun resolveTitle(coupon: CouponItem.TextCouponItem) = if (coupon.optionalStickerText.isNullOrEmpty()) {
        coupon.discountText
    } else {
        textDiscount.textSize = 30F
        coupon.optionalStickerText
    }

    private fun setScreenBrightness(screenBrightness: Float) {
        // FLAG_KEEP_SCREEN_ON is held while the brightness is overridden and cleared on reset.
        if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The attributes must be assigned back to the window for the new brightness to take
        // effect.
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.screenBrightness = screenBrightness
            window?.attributes = layoutParams
        }
    }

    // Full brightness while the EAN code is shown, system default otherwise
    private fun toggleEanCode() {
        val screenBrightness: Float
        // Current visibility decides the direction: if visible, collapse the code and restore
        // system brightness, otherwise reveal it at full brightness.
        if (groupEANCode.visibility == View.VISIBLE) {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            textShowEanCode.text = getString(R.string.coupon_detail_ean_show)
            groupEANCode.setGone()
        } else {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            textShowEanCode.text = getString(R.string.coupon_detail_ean_hide)
            groupEANCode.setVisible()
        }
        setScreenBrightness(screenBrightness)
    }

    override fun displayCoupon(coupon: CouponItem) {
        // Colors are resolved once from the coupon's resource ids and reused for every text and
        // the header below.
        val discountColor = ContextCompat.getColor(this, coupon.discountTextColorResId)
        val textColor = ContextCompat.getColor(this, coupon.textColorResId)
        val backgroundColor = ContextCompat.getColor(this, coupon.couponBackgroundColorResId)
        // Text coupons show the discount or sticker title. Color coupons replace it with the flash
        // image and title, grey the activated hint and use their own container background. Any
        // other subtype skips both branches.
        if (coupon is CouponItem.TextCouponItem) {
            textTitleFlash.setGone()
            imageFlash.setGone()
            textDiscount.text = resolveTitle(coupon)
        } else if (coupon is CouponItem.ColorCouponItem) {
            textDiscount.setGone()
            textTitleFlash.setVisible()
            imageFlash.setImageResource(coupon.headerFlashResId)
            imageFlash.setVisible()
            textActivated.setTextColor(getColor(R.color.judge_gray))
            containerCoupon.setBackgroundResource(coupon.bottomColorResId)
        }
        textDiscount.setTextColor(discountColor)
        textTitle.text = coupon.title
        textTitle.setTextColor(textColor)
        textDetail.setTextColor(textColor)
        // Only text coupons carry a start date. The end and redeemed dates below apply to every
        // coupon.
        if (coupon is CouponItem.TextCouponItem) {
            if (coupon.fromDate != null) {
                textStartDate.text =
                    spannableUtils.buildSpannableText(
                        context = this,
                        text = getString(R.string.coupons_validity_validFrom),
                        bold = coupon.fromDate,
                        normalStyle = R.style.CouponDetailValidity,
                        boldStyle = R.style.CouponDetailValidity_Bold,
                        textColor = textColor,
                    )
                textStartDate.setVisible()
            } else {
                textStartDate.setGone()
            }
        }
        if (coupon.untilDate != null) {
            textEndDate.text =
                spannableUtils.buildSpannableText(
                    context = this,
                    text = getString(R.string.coupons_validity_validUntil),
                    bold = coupon.untilDate,
                    normalStyle = R.style.CouponDetailValidity,
                    boldStyle = R.style.CouponDetailValidity_Bold,
                    textColor = textColor,
                )
            textEndDate.setVisible()
        } else {
            textEndDate.setGone()
        }
        // Only the text is set here. Whether it shows is decided later by showRedeemedDate, not by
        // whether redeemedDate is null.
        if (coupon.redeemedDate != null) {
            textDateRedeemed.text =
                spannableUtils.buildSpannableText(
                    context = this,
                    text = getString(R.string.coupons_validity_redeemedOn),
                    bold = coupon.redeemedDate,
                    normalStyle = R.style.CouponDetailRedeemedDate,
                    boldStyle = R.style.CouponDetailRedeemedDate_Bold,
                    textColor = textColor,
                )
        }
        // Builds the legal-conditions line from two strings, the second styled bold.
        val clickableTerms =
            getString(R.string.common_view)
        val bcLabel: String = getString(R.string.conditions_show_bold)

        textDetail.text = spannableUtils.buildSpannableText(
            context = this,
            text = clickableTerms,
            bold = bcLabel,
            normalStyle = R.style.CouponDetailLegalConditions,
            boldStyle =
            R.style.CouponDetailLegalConditions_Bold,
            textColor = textColor,
        )
        // The listener is set again on each display and opens the general conditions link as a web
        // page.
        textDetail.setOnClickListener {
            navigator.openWebPage(
                this,
                WebPageArgs(
                    "",
                    getString(R.string.generalConditionsLink),
                    "url"
                )
            )
        }

        // The four button flags are applied independently, so any combination of variants can be
        // visible.
        if (coupon.showWhiteDeactivateButton) {
            buttonDeactivateWhite.setVisible()
        } else {
            buttonDeactivateWhite.setGone()
        }
        if (coupon.showDeactivateButton) {
            buttonDeactivate.setVisible()
        } else {
            buttonDeactivate.setGone()
        }
        if (coupon.showActivateButton) {
            buttonActivate.setVisible()
        } else {
            buttonActivate.setGone()
        }
        if (coupon.showWhiteActivateButton) {
            buttonActivateWhite.setVisible()
        } else {
            buttonActivateWhite.setGone()
        }
        // The code text is set even when eanCode is null. The barcode bitmap is generated only for
        // a non-null code, sized from the width and height dimensions.
        if (coupon.showEANCodeLink) {
            layoutEANCodeLink.setVisible()
            textEanCode.text = coupon.eanCode
            if (coupon.eanCode != null) {
                imageEanCode.setImageBitmap(
                    eanCodeGenerator.generateBitmap(
                        resources.getDimensionPixelSize(R.dimen.coupon_detail_ean_code_width),
                        resources.getDimensionPixelSize(R.dimen.coupon_detail_ean_code_height),
                        coupon.eanCode,
                    )
                )
            }
        } else {
            layoutEANCodeLink.setGone()
        }
        if (coupon.showRedeemedDate) {
            textDateRedeemed.setVisible()
        } else {
            textDateRedeemed.setGone()
        }
        if (coupon.showAlreadyActiveHint) {
            textActivated.setVisible()
        } else {
            textActivated.setGone()
        }
        layoutHeader.setBackgroundColor(backgroundColor)
        layoutCouponBackground.setBackgroundResource(coupon.discountBackgroundResId)
        // The barcode group starts collapsed after every display; toggleEanCode reveals it.
        groupEANCode.setGone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        setUpViews()
        // The "coupon" extra chooses the path: a full coupon is displayed directly, while an id is
        // loaded through the presenter first.
        when (val bundle: CouponDetailBundle = intent.extras?.getSerializable("coupon") as CouponDetailBundle) {
            is CouponDetailBundle.Coupon -> {
                presenter.showCouponDetail(bundle.coupon)
            }

            is CouponDetailBundle.Id -> {
                presenter.loadCoupon(bundle.id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending presenter requests are cancelled when the activity is destroyed.
        presenter.cancelRequests()
    }

    override fun getLayoutId() = R.layout.activity_coupon_detail

    /**
     * Analytics page-visit event for this screen, typed coupons_detail in the coupons section.
     */
    override fun getTrackingEvent() = PageVisit(
        type = "coupons_detail",
        section = "coupons",
    )

    /**
     * Errors surface as the cannot-activate banner, which imageCloseCannotActivate hides again.
     */
    override fun showError() {
        viewCannotActivateMoreCoupons.setVisible()
    }

    override fun showLoading() = resourceHelper.show(this)

    override fun hideLoading() = resourceHelper.dismiss()

    /**
     * The presenter's default error handlers call this first: the request is over.
     */
    override fun onDialogDismissed() = hideLoading()

    companion object IntentFactory {
        // Stores the bundle under "coupon", the same key onCreate reads back.
        fun createIntent(context: Context, bundle: CouponDetailBundle): Intent {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra("coupon", bundle)
            return intent
        }
    }
}
