/*
 * Turns UI requests into Android intents and starts the matching screen or external app. Most
 * in-app screens follow one path: the target activity's createIntent or newIntent builds the
 * intent, and the private startActivitySafely extension starts it on the given Context. Screens
 * that must return a value are started with startActivityForResult on an Activity or Fragment,
 * using a fixed request code that the caller's onActivityResult must match. The external apps
 * (browser, store, maps, e-mail, system settings, share sheet) each handle a missing app in their
 * own way: a fallback intent, a swallowed exception, or none. The class keeps no state, so its
 * methods can be called in any order and on any instance.
 */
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
import com.dalretix.casaametller.presentation.news.detail.NewDetail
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
        // Calls startActivity directly with no try/catch, so an ActivityNotFoundException from an
        // unresolvable intent reaches the caller; openUrlWithChromeFallback relies on this to
        // catch it and switch to its fallback.
        startActivity(intent)
    }

    /**
     * Open [ProfileAddressActivity]
     */
    fun openProfileAddress(context: Context, profile: Profile?) = with(context) {
        // The profile may be null and is handed to createIntent unchanged, so the address screen
        // must handle both cases.
        startActivitySafely(ProfileAddressActivity.createIntent(this, profile))
    }

    /**
     * Open [ProfileCommunityActivity]
     */
    fun openProfileCommunity(context: Context) = with(context) {
        startActivitySafely(ProfileCommunityActivity.createIntent(this))
    }

    /**
     * Open [ProfilePersonalDataActivity]
     */
    fun openProfilePersonalData(context: Context, profile: Profile?) = with(context) {
        startActivitySafely(ProfilePersonalDataActivity.createIntent(this, profile))
    }

    /**
     * Open [PromotionDetailActivity]
     */
    fun openPromotionDetail(context: Context, bundle: PromotionDetailBundle) = with(context) {
        startActivitySafely(PromotionDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [PromotionsActivity]
     */
    fun openPromotions(context: Context) = with(context) {
        startActivitySafely(PromotionsActivity.createIntent(this))
    }

    /**
     * Open [PurchasesActivity]
     */
    fun openPurchases(context: Context) = with(context) {
        startActivitySafely(PurchasesActivity.createIntent(this))
    }

    /**
     * Open [RegisterActivity]
     */
    fun openRegister(context: Context) = with(context) {
        startActivitySafely(RegisterActivity.createIntent(this))
    }

    /**
     * Open [ResetPasswordActivity]
     */
    fun openResetPassword(context: Context, token: String) = with(context) {
        // The token is passed through as given; this method does not check or trim it.
        startActivitySafely(ResetPasswordActivity.createIntent(this, token))
    }

    /**
     * Open [RetrieveFirstPasswordActivity]
     */
    fun openRetrieveFirstPassword(context: Context) = with(context) {
        startActivitySafely(RetrieveFirstPasswordActivity.createIntent(this))
    }

    /**
     * Open [RewardDetailActivity]
     */
    fun openRewardDetail(context: Context, bundle: RewardDetailBundle) = with(context) {
        startActivitySafely(RewardDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [ScanActivity] for result
     */
    fun openScan(activity: Activity) = with(activity) {
        // The request code 9000 comes back to this activity's onActivityResult, so the caller must
        // compare against the same value to read the scan result.
        startActivityForResult(ScanActivity.newIntent(this), 9000)
    }

    /**
     * Open [SettingsActivity] for result
     */
    fun openSettings(activity: Activity) = with(activity) {
        // Started for result with request code 340, so the calling activity must check for that
        // code in onActivityResult.
        startActivityForResult(SettingsActivity.createIntent(this), 340)
    }

    /**
     * Open [ShopDetailActivity]
     */
    fun openShopDetail(context: Context, shopId: String) = with(context) {
        // Wraps the raw id in ShopSelection.Id, so the detail screen has to resolve the shop
        // itself, unlike openShopDetailForResult, which passes a full Shop.
        startActivitySafely(ShopDetailActivity.createIntent(this, ShopSelection.Id(shopId)))
    }

    /**
     * Open [ShopDetailActivity] for result
     */
    fun openShopDetailForResult(fragment: Fragment, shop: Shop) = with(fragment) {
        // Runs on the fragment, so the result is delivered to the fragment's own onActivityResult
        // with request code 1. requireContext throws IllegalStateException if the fragment is not
        // attached to a context.
        startActivityForResult(ShopDetailActivity.createIntent(requireContext(), ShopSelection.Shop(shop)), 1)
    }

    /**
     * Open [StepsActivity]
     */
    fun openSteps(context: Context) = with(context) {
        startActivitySafely(StepsActivity.createIntent(this))
    }

    /**
     * Open [TicketDetailActivity]
     */
    fun openTicketDetail(context: Context, bundle: TicketDetailBundle) = with(context) {
        startActivitySafely(TicketDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [TutorialActivity]
     */
    fun openTutorial(context: Context, bundle: TutorialBundle) = with(context) {
        startActivitySafely(TutorialActivity.createIntent(this, bundle))
    }

    /**
     * Open [WebViewActivity]
     */
    fun openWebPage(context: Context, bundle: WebPageArgs) = with(context) {
        startActivitySafely(WebViewActivity.createIntent(this, bundle))
    }

    /**
     * Open share dialog
     */
    fun shareText(context: Context, type: String, info: String) = with(context) {
        // Builds a plain ACTION_SEND intent carrying the text in EXTRA_TEXT; the MIME type from
        // the caller decides which apps are offered.
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, info);
            setType(type)
        }.let {
            // The intent is wrapped in a chooser with a null title, so the system's default
            // chooser title is shown. The empty Bundle is passed as activity options, which adds
            // no launch behaviour.
            ContextCompat.startActivity(this, Intent.createChooser(it, null), Bundle())
        }
    }

    /**
     * Open url in a web browser
     */
    fun openUrl(context: Context, url: String) = with(context) {
        // Uri.parse does not validate the string, so a malformed or unhandled url only fails when
        // no activity resolves, and that exception reaches the caller.
        startActivitySafely(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    /**
     * Open play store
     */
    fun openPlayStore(activity: Activity) = with(activity) {
        try {
            // The market: scheme is tried first so that an installed store app opens this app's
            // own listing, with the id taken from packageName.
            val playStoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            startActivity(playStoreIntent)
        } catch (exception: ActivityNotFoundException) {
            // Reached only when no app handles market: links. The same listing is then opened as
            // an https page, and if that also has no handler the exception is not caught.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Open [ChangePasswordActivity]
     */
    fun openChangePassword(context: Context) = with(context) {
        startActivitySafely(ChangePasswordActivity.createIntent(this))
    }

    /**
     * Open url, or the Play Store page of Chrome when no browser is installed
     */
    fun openUrlWithChromeFallback(context: Context, url: String) = with(context) {
        //Try to open the url in a default web browser
        try {
            // Must use startActivitySafely, which does not catch, so a missing browser surfaces
            // here as ActivityNotFoundException.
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
    fun openCouponDetailById(context: Context, id: Long) = with(context) {
        // Sends only the numeric id via CouponDetailBundle.Id, so the detail screen has to load
        // the coupon from it.
        startActivitySafely(CouponDetailActivity.createIntent(context = this, CouponDetailBundle.Id(id)))
    }

    /**
     * Open [CouponDetailActivity]
     */
    fun openCouponDetail(context: Context, coupon: Coupon) = with(context) {
        // Sends the whole Coupon via CouponDetailBundle.Coupon, so the detail screen starts with
        // the data already in hand.
        startActivitySafely(CouponDetailActivity.createIntent(context = this, CouponDetailBundle.Coupon(coupon)))
    }

    /**
     * Open settings activity
     */
    fun openAppSettings(activity: Activity) = with(activity) {
        // Uses startActivity directly, so any exception from the settings intent is not caught
        // here.
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Uri.fromParts builds a package: URI from this app's packageName, and the details
            // settings screen uses it to show this app's page rather than a general list.
            data = Uri.fromParts("package", packageName, null)
        })
    }

    /**
     * Open e-mail app
     */
    fun sendEmail(activity: Activity, email: String) = with(activity) {
        // ACTION_SENDTO with a mailto: URI lets only apps that handle that scheme pick up the
        // intent, and the address is put straight into the URI.
        val emailIntent = Intent(Intent.ACTION_SENDTO, "mailto:${email}".toUri())
        // The chooser title comes from a string resource. If no activity can be started, the
        // ActivityNotFoundException is caught and ignored, so the user sees nothing happen.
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
    fun openExpertTaster(context: Context) = with(context) {
        startActivitySafely(ExpertTasterActivity.createIntent(this))
    }

    /**
     * open [ForgotPasswordActivity]
     */
    fun openForgotPassword(context: Context) = with(context) {
        startActivitySafely(ForgotPasswordActivity.createIntent(this))
    }

    /**
     * Open [HomeActivity]
     */
    fun openHome(context: Context, showRegistration: Boolean = false) = with(context) {
        // Calls startActivity directly rather than through startActivitySafely; showRegistration
        // defaults to false and is passed to createIntent unchanged.
        startActivity(HomeActivity.createIntent(this, showRegistration))
    }

    /**
     * Open [HomeActivity] with a deeplink
     */
    fun openDeeplink(deeplinkUrl: String, context: Context, clearTop: Boolean = true) = with(context) {
        // An explicit intent to HomeActivity, so the deeplink is always handled inside this app
        // and the URL only travels as the intent's data.
        val intent = Intent(this, HomeActivity::class.java)
        try {
            // If converting the string fails, the error is only logged and the intent keeps no
            // data, so HomeActivity still opens without a deeplink.
            intent.data = deeplinkUrl.toUri()
        } catch (t: Throwable) {
            Log.e(Navigator::class.java.name, "Invalid deeplink url $deeplinkUrl")
        }
        // clearTop defaults to true. With FLAG_ACTIVITY_CLEAR_TOP, if a HomeActivity is already in
        // the task, the activities above it are finished and that instance receives the intent
        // instead of a new one stacking on top.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }

    /**
     * Open [ListPurchasesActivity]
     */
    fun openListPurchases(context: Context) = with(context) {
        startActivitySafely(ListPurchasesActivity.createIntent(this))
    }

    /**
     * Open [LoginActivity]
     */
    fun openLogin(context: Context) = with(context) {
        startActivitySafely(LoginActivity.createIntent(this))
    }

    /**
     * Open Google Maps
     */
    fun openMap(context: Context, latitude: Double, longitude: Double) = with(context) {
        // Coordinates appear in both the location and the q query so that the map drops a marker
        // there. For example, latitude 41.5 and longitude 2.1 give "geo:41.5,2.1?q=41.5,2.1".
        val stringUri = "geo:$latitude,$longitude?q=$latitude,$longitude"
        val gmmIntentUri = stringUri.toUri()

        // Create a Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Make the Intent explicit by setting the Google Maps package
            setPackage("com.google.android.apps.maps")
        }
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(this.packageManager) != null) {
            // Reached only when resolveActivity finds a handler for the package-restricted geo
            // intent.
            startActivitySafely(mapIntent)
        } else {
            // With no matching maps app, the store listing for that package is opened instead. If
            // nothing handles that intent either, the exception reaches the caller.
            startActivitySafely(
                Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.google.android.apps.maps".toUri())
            )
        }
    }

    /**
     * Open [NewsActivity]
     */
    fun openNews(context: Context) = with(context) {
        startActivitySafely(NewsActivity.createIntent(this))
    }

    /**
     * Open [NewsDetailActivity]
     */
    fun openNewsDetail(context: Context, bundle: NewDetail) = with(context) {
        startActivitySafely(NewsDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [NotificationsActivity]
     */
    fun openNotifications(context: Context) = with(context) {
        startActivitySafely(NotificationsActivity.createIntent(this))
    }

    /**
     * Open [OnBoardingActivity]
     */
    fun openOnBoarding(context: Context, bundle: TutorialBundle) = with(context) {
        // Reuses TutorialBundle, the same argument type as openTutorial, to start the onboarding
        // screen.
        startActivitySafely(OnBoardingActivity.createIntent(this, bundle))
    }

    /**
     * Open [PreLoginActivity]
     */
    fun openPreLogin(context: Context) = with(context) {
        startActivitySafely(PreLoginActivity.createIntent(this))
    }

    /**
     * Open [ProductInfoDetailActivity]
     */
    fun openProductInfoDetail(context: Context, bundle: ProductInfoDetailBundle) = with(context) {
        startActivitySafely(ProductInfoDetailActivity.createIntent(this, bundle))
    }

    /**
     * Open [ProductsInfoActivity]
     */
    fun openProductsInfo(context: Context) = with(context) {
        startActivitySafely(ProductsInfoActivity.createIntent(this))
    }

    /**
     * Open [ProfileActivity]
     */
    fun openProfile(context: Context) = with(context) {
        // Unlike most screens here, the profile screen builds its intent through newIntent rather
        // than createIntent.
        startActivitySafely(ProfileActivity.newIntent(this))
    }

}
