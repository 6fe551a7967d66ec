/*
 * Drives the home screen: on attach it loads the user session, and only if one exists does it load
 * the profile that decides the logged-in state shown by the view. The hasSession flag set in that
 * callback then gates most menu options, sending the user to the login prompt when it is false.
 * Tasters, settings, FAQs and contact open whatever the session state. Two methods report the
 * login and sign-in popup events to the tracker.
 */
package presentation.home

import analytics.Tracker
import com.dalretix.casaametller.app.model.MoreOption as MenuOption
import app.model2.UserSession
import app.ui.BasePresenter
import app.usecase4.GetProfileUseCase
import app.usecase4.GetSessionUseCase

class HomePresenter(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getProfileInteractor: GetProfileUseCase,
    private val firebaseTracking: Tracker
): BasePresenter<HomeView>() {

    /**
     * Stays false until the session callback runs, so options chosen before then act as logged
     * out.
     */
    private var hasSession: Boolean = false

    override fun onViewAttached() {
        execute(getUserSessionInteractor, onSuccess = ::onGetUserSession)
    }

    private fun onGetUserSession(session: UserSession?) {
        // Inside apply the receiver is the nullable session, so this only checks whether a session
        // came back.
        session.apply {
            hasSession = this != null
        }
        if (hasSession) {
            execute(getProfileInteractor, onSuccess = {
                it.apply {
                    // Anything but true for inCluster shows the view as logged out, even though a
                    // session exists and hasSession stays true.
                    if (inCluster == true)
                        view.setLoggedIn(true)
                    else
                        view.setLoggedIn(false)
                }
            })
        } else {
            view.setLoggedIn(false)
        }
    }

    fun onOptionSelected(option: MenuOption) {
        when (option.type) {
            MenuOption.Type.PROFILE -> {
                if (hasSession) view.showProfile() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.PURCHASES -> {
                if (hasSession) view.showPurchases() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.COUPONS -> {
                if (hasSession) view.showCoupons() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.PROMOTIONS -> {
                if (hasSession) view.showPromotions() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.TASTERS -> {
                view.showTasters()
            }
            MenuOption.Type.STEPS -> {
                if (hasSession) view.showSteps() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.PRODUCTS_INFO -> {
                if (hasSession) view.showProductsInfo() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.LIST_PURCHASES -> {
                if (hasSession) view.showPurchaseList() else view.showOptionRequiresLogin()
            }
            MenuOption.Type.SETTINGS -> {
                view.showSettings()
            }
            MenuOption.Type.FAQS -> {
                view.showFaqs()
            }
            MenuOption.Type.CONTACT -> {
                view.showContact()
            }
            else -> {}
        }
    }

    fun trackLoginPopup() {
        firebaseTracking.trackEvent("popup_login")
    }

    fun trackSignInPopup() {
        firebaseTracking.trackEvent("popup_signIn")
    }
}
