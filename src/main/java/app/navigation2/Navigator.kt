package app.navigation2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.model2.Coupon
import app.model2.Profile
import app.model2.Shop
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.expertTaster.ExpertTasterActivity
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailActivity
import com.dalretix.casaametller.presentation.home.clubcardcoupons.detail.CouponDetailBundle
import com.dalretix.casaametller.presentation.home.shops.detail.ShopDetailActivity
import com.dalretix.casaametller.presentation.home.shops.detail.ShopSelection
import com.dalretix.casaametller.presentation.listpurchases.ListPurchasesActivity
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.login.PreLoginActivity
import com.dalretix.casaametller.presentation.news.NewsActivity
import com.dalretix.casaametller.presentation.news.detail.NewsDetail
import com.dalretix.casaametller.presentation.news.detail.NewsDetailActivity
import com.dalretix.casaametller.presentation.notifications.NotificationsActivity
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivity
import com.dalretix.casaametller.presentation.productinfo.ProductsInfoActivity
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailActivity
import com.dalretix.casaametller.presentation.productinfo.detail.ProductInfoDetailBundle
import com.dalretix.casaametller.presentation.productinfo.scan.ScanActivity
import com.dalretix.casaametller.presentation.profile.ProfileActivity
import com.dalretix.casaametller.presentation.profile.address.ProfileAddressActivity
import com.dalretix.casaametller.presentation.profile.changepassword.ChangePasswordActivity
import com.dalretix.casaametller.presentation.profile.community.ProfileCommunityActivity
import com.dalretix.casaametller.presentation.profile.personaldata.ProfilePersonalDataActivity
import com.dalretix.casaametller.presentation.promotions.PromotionsActivity
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailActivity
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailBundle
import com.dalretix.casaametller.presentation.purchases.PurchasesActivity
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailActivity
import com.dalretix.casaametller.presentation.purchases.ticket.TicketDetailBundle
import com.dalretix.casaametller.presentation.register.RegisterActivity
import com.dalretix.casaametller.presentation.resetpassword.ResetPasswordActivity
import com.dalretix.casaametller.presentation.retrievepassword.ForgotPasswordActivity
import com.dalretix.casaametller.presentation.retrievepassword.RetrieveFirstPasswordActivity
import com.dalretix.casaametller.presentation.settings.SettingsActivity
import com.dalretix.casaametller.presentation.steps.StepsActivity
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailActivity
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailBundle
import com.dalretix.casaametller.presentation.tutorial.TutorialActivity
import com.dalretix.casaametller.presentation.tutorial.TutorialBundle
import com.dalretix.casaametller.presentation.webview.WebViewActivity
import webview.WebPageArgs

/**
 * Navigator with utility methods to open activities and activities for result
 */
class Navigator {

    /**
     * Start activity
     */
    private fun Context.startActivitySafely(intent: Intent) {
        // There is no try/catch here, so an unresolvable intent throws ActivityNotFoundException
        // to the caller. openUrlWithChromeFallback depends on that exception reaching it so it can
        // show its fallback.
        startActivity(intent)
    }

    /**
     * Open [ProfileAddressActivity]
     */
    fun Context.openProfileAddress(profile: Profile) {
        startActivitySafely(ProfileAddressActivity.createIntent(this, profile))
    }

    /**
     * Open [ProfileCommunityActivity]
     */
    fun Context.openProfileCommunity() {
        startActivitySafely(ProfileCommunityActivity.createIntent(this))
    }

    /**
     * Open [ProfilePersonalDataActivity]
     */
    fun Context.openProfilePersonalData(profile: Profile) {
        startActivitySafely(ProfilePersonalDataActivity.createIntent(this, profile))
    }

    /**
     * Open [PromotionDetailActivity]
     */
    fun Context.openPromotionDetail(bundle: PromotionDetailBundle) {
        startActivitySafely(PromotionDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [PromotionsActivity]
     */
    fun Context.openPromotions() {
        startActivitySafely(PromotionsActivity.createIntent(this))
    }

    /**
     * Open [PurchasesActivity]
     */
    fun Context.openPurchases() {
        startActivitySafely(PurchasesActivity.createIntent(this))
    }

    /**
     * Open [RegisterActivity]
     */
    fun Context.openRegister() {
        startActivitySafely(RegisterActivity.createIntent(this))
    }

    /**
     * Open [ResetPasswordActivity]
     */
    fun Context.openResetPassword(token: String) {
        startActivitySafely(ResetPasswordActivity.createIntent(this, token))
    }

    /**
     * Open [RetrieveFirstPasswordActivity]
     */
    fun Context.openRetrieveFirstPassword() {
        startActivitySafely(RetrieveFirstPasswordActivity.createIntent(this))
    }

    /**
     * Open [RewardDetailActivity]
     */
    fun Context.openRewardDetail(bundle: RewardDetailBundle) {
        startActivitySafely(RewardDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [ScanActivity] for result
     */
    fun Activity.openScan() {
        // The calling activity's onActivityResult must check for request code 9000 to pick up the
        // scan result.
        startActivityForResult(ScanActivity.createIntent(this), 9000)
    }

    /**
     * Open [SettingsActivity] for result
     */
    fun Activity.openSettings() {
        // The calling activity's onActivityResult must check for request code 340.
        startActivityForResult(SettingsActivity.createIntent(this), 340)
    }

    /**
     * Open [ShopDetailActivity]
     */
    fun Context.openShopDetail(shopId: String) {
        startActivitySafely(ShopDetailActivity.createIntent(this, ShopSelection.ById(shopId)))
    }

    /**
     * Open [ShopDetailActivity] for result
     */
    fun Fragment.openShopDetailForResult(shop: Shop) {
        // Because this is started from the Fragment, the result goes to that fragment's
        // onActivityResult with request code 1, not to its host activity.
        startActivityForResult(ShopDetailActivity.createIntent(requireContext(), ShopSelection.FromShop(shop)), 1)
    }

    /**
     * Open [StepsActivity]
     */
    fun Context.openSteps() {
        startActivitySafely(StepsActivity.createIntent(this))
    }

    /**
     * Open [TicketDetailActivity]
     */
    fun Context.openTicketDetail(bundle: TicketDetailBundle) {
        startActivitySafely(TicketDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [TutorialActivity]
     */
    fun Context.openTutorial(bundle: TutorialBundle) {
        startActivitySafely(TutorialActivity.createIntent(this, bundle))
    }

    /**
     * Open [WebViewActivity]
     */
    fun Context.openWebPage(bundle: WebPageArgs) {
        startActivitySafely(WebViewActivity.createIntent(this, bundle))
    }

    /**
     * Open share dialog
     */
    fun Context.shareText(type: String, info: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, info);
            setType(type)
        }.let {
            // A null chooser title leaves the system default title in place. The empty Bundle adds
            // no launch options.
            ContextCompat.startActivity(this, Intent.createChooser(it, null), Bundle())
        }
    }

    /**
     * Open url in a web browser
     */
    fun Context.openUrl(url: String) {
        // Uri.parse does not validate the string. A URL that no app handles throws
        // ActivityNotFoundException.
        startActivitySafely(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    /**
     * Open play store
     */
    fun Activity.openPlayStore() {
        // The market scheme is handled only by a store app. Without one, the https page below is
        // tried.
        try {
            val playStoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.storeapp")
            )
            startActivity(playStoreIntent)
        } catch (exception: ActivityNotFoundException) {
            // This fallback is not caught, so having no browser either makes it throw to the
            // caller.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.storeapp")
                )
            )
        }
    }

    /**
     * Open [ChangePasswordActivity]
     */
    fun Context.openChangePassword() {
        startActivitySafely(ChangePasswordActivity.createIntent(this))
    }

    /**
     * Open url, or the Play Store page of Chrome when no browser is installed
     */
    fun Context.openUrlWithChromeFallback(url: String) {
        //Try to open the url in a default web browser
        try {
            // If no app can handle the URL, ActivityNotFoundException comes through
            // startActivitySafely and the Chrome Play Store page opens instead. Any other
            // exception is caught and dropped with no action.
            startActivitySafely(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        } catch (e: Exception) {
            // There is no web browser installed
            if (e is ActivityNotFoundException) {
                //Open google play and ask to install chrome
                startActivitySafely(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.android.chrome".toUri()
                    )
                )
            }
        }
    }

    /**
     * Open [CouponDetailActivity]
     */
    fun Context.openCouponDetailById(id: Long) {
        startActivitySafely(CouponDetailActivity.createIntent(context = this, CouponDetailBundle.IdBundle(id)))
    }

    /**
     * Open [CouponDetailActivity]
     */
    fun Context.openCouponDetail(coupon: Coupon) {
        startActivitySafely(CouponDetailActivity.createIntent(context = this, CouponDetailBundle.CouponBundle(coupon)))
    }

    /**
     * Open settings activity
     */
    fun Activity.openAppSettings() {
        // Building the package URI from this app's own packageName opens the system details page
        // for this app.
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        })
    }

    /**
     * Open e-mail app
     */
    fun Activity.sendEmail(email: String) {
        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto, so non-email share
        // targets are left out.
        val emailIntent = Intent(Intent.ACTION_SENDTO, "mailto:${email}".toUri())
        // If no handler exists, the exception is swallowed and the user gets no feedback.
        try {
            // Create intent to show the chooser dialog
            val options = Intent.createChooser(emailIntent, getString(R.string.common_emailChooser_title))
            // Try to start the activity
            startActivity(options)
        } catch (ex: ActivityNotFoundException) {
            // Email App is not installed.
        }
    }

    /**
     * Open [ExpertTasterActivity]
     */
    fun Context.openExpertTaster() {
        startActivitySafely(ExpertTasterActivity.createIntent(this))
    }

    /**
     * open [ForgotPasswordActivity]
     */
    fun Context.openForgotPassword() {
        startActivitySafely(ForgotPasswordActivity.createIntent(this))
    }

    /**
     * Open [HomeActivity]
     */
    fun Context.openHome(showRegistration: Boolean = false) {
        startActivity(HomeActivity.createIntent(this, showRegistration))
    }

    /**
     * Open [HomeActivity] with a deeplink
     */
    fun Context.openDeeplink(deeplinkUrl: String, clearTop: Boolean = true) {
        val intent = Intent(this, HomeActivity::class.java)
        try {
            // If parsing fails, the error is only logged and HomeActivity still starts, just
            // without data.
            intent.data = deeplinkUrl.toUri()
        } catch (t: Throwable) {
            Log.e(Navigator::class.java.name, "Invalid deeplink url $deeplinkUrl")
        }
        if (clearTop) {
            // When HomeActivity is already in the task, every activity above it is finished so the
            // deeplink lands on that existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // This calls startActivity directly, so a failure here is not routed through
        // startActivitySafely.
        startActivity(intent)
    }

    /**
     * Open [ListPurchasesActivity]
     */
    fun Context.openListPurchases() {
        startActivitySafely(ListPurchasesActivity.createIntent(this))
    }

    /**
     * Open [LoginActivity]
     */
    fun Context.openLogin() {
        startActivitySafely(LoginActivity.createIntent(this))
    }

    /**
     * Open Google Maps
     */
    fun Context.openMap(latitude: Double, longitude: Double) {
        // The q parameter puts a marker at the same point the map centres on. Kotlin formats
        // Double with a dot, so 41.38 and 2.17 give "geo:41.38,2.17?q=41.38,2.17".
        val stringUri = "geo:$latitude,$longitude?q=$latitude,$longitude"
        val gmmIntentUri = stringUri.toUri()

        // Create a Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Make the Intent explicit by setting the Google Maps package
            setPackage("com.google.android.apps.maps")
        }
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(this.packageManager) != null) {
            // This branch runs only when the explicit Maps package resolved.
            startActivitySafely(mapIntent)
        } else {
            // Without Maps, its Play Store page opens. This can still throw if nothing handles an
            // https URL.
            startActivitySafely(
                Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.google.android.apps.maps".toUri())
            )
        }
    }

    /**
     * Open [NewsActivity]
     */
    fun Context.openNews() {
        startActivitySafely(NewsActivity.createIntent(this))
    }

    /**
     * Open [NewsDetailActivity]
     */
    fun Context.openNewsDetail(bundle: NewsDetail) {
        startActivitySafely(NewsDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [NotificationsActivity]
     */
    fun Context.openNotifications() {
        startActivitySafely(NotificationsActivity.createIntent(this))
    }

    /**
     * Open [OnBoardingActivity]
     */
    fun Context.openOnBoarding(bundle: TutorialBundle) {
        startActivitySafely(OnBoardingActivity.createIntent(this, bundle))
    }

    /**
     * Open [PreLoginActivity]
     */
    fun Context.openPreLogin() {
        startActivitySafely(PreLoginActivity.createIntent(this))
    }

    /**
     * Open [ProductInfoDetailActivity]
     */
    fun Context.openProductInfoDetail(bundle: ProductInfoDetailBundle) {
        startActivitySafely(ProductInfoDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [ProductsInfoActivity]
     */
    fun Context.openProductsInfo() {
        startActivitySafely(ProductsInfoActivity.createIntent(this))
    }

    /**
     * Open [ProfileActivity]
     */
    fun Context.openProfile() {
        startActivitySafely(ProfileActivity.createIntent(this))
    }

}
