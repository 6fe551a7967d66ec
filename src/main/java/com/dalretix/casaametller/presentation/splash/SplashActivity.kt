/*
 * Runs the splash screen. It shows an animated splash image, passes the location-permission status
 * to SplashPresenter, and then acts on the presenter's decisions by opening the next screen or an
 * update sheet. The presenter calls back through SplashView. onAppConfigLoaded stores the received
 * config in ConfigStore before it calls onConfigReady, so the config is saved before the presenter
 * can mark config as loaded. Every navigation path ends with finish(), so Back does not return to
 * the splash.
 */
package com.dalretix.casaametller.presentation.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import analytics.PageVisit
import app.ui.BaseActivity
import app.ui.ConfigStore
import com.dalretix.casaametller.R
import app.model2.AppConfig
import app.model2.ItemTutorial
import app.model2.UpdateApp
import com.dalretix.casaametller.presentation.tutorial.TutorialBundle
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionBottomSheetDialog
import kotlinx.android.synthetic.main.activity_splash.*
import app.util.ui.loadResourceImage
import app.util.ui.setGone
import app.util.ui.setStatusBarTransparent
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : InjectableSplashActivity(), SplashView {
    @Inject
    lateinit var presenter: SplashPresenter

    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun getTrackingEvent(): PageVisit = PageVisit("splash", "home")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTransparent()
        presenter.attachView(this)
        // The skip flag is true only when fine location permission is already granted. For
        // example, a fresh install without the permission passes false, which lets a first launch
        // reach showTutorial.
        presenter.setSkipTutorial(
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
        )
        setupSplashImage()
    }

    private fun setupSplashImage() {
        imageSplash.loadResourceImage(R.drawable.gif_splash)
    }

    /**
     * Reached on first launch when the skip flag is false. Opens onboarding with the tutorial
     * items, which may be an empty list.
     */
    override fun showTutorial(items: List<ItemTutorial>) {
        navigator.openOnBoarding(this, TutorialBundle(items))
        finish()
    }

    /**
     * Reached when the tutorial items are not empty and the first-launch branch was not taken. It
     * opens the tutorial screen, not home, with those items.
     */
    override fun showHome(items: List<ItemTutorial>) {
        navigator.openTutorial(this, TutorialBundle(items))
        finish()
    }

    /**
     * The config is saved before onConfigReady because that call can be the one that completes
     * loading and triggers navigation.
     */
    override fun onAppConfigLoaded(config: AppConfig) {
        ConfigStore.instance.saveConfig(this, config)
        presenter.onConfigReady()
    }

    override fun openHomeDirect() {
        navigator.openHome(this)
        finish()
    }

    /**
     * This sheet has only an accept action and cannot be dismissed. Accept opens the link only if
     * it is non-blank, then finishes the activity, so loading never starts from this path.
     */
    override fun showOptionalUpdate(updateApp: UpdateApp) {
        val dialog = ActionBottomSheetDialog.create(
            R.drawable.ic_alert,
            updateApp.title,
            updateApp.description,
            updateApp.accept
        ).apply {
            setOnAccept {
                if (!updateApp.link.isNullOrBlank())
                    navigator.openUrl(requireContext(), updateApp.link)
                finish()
            }
            isCancelable = false
        }
        // Hides the splash image so only the sheet is visible.
        imageSplash.setGone()
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Adds a cancel action. Cancel starts the normal loadAll sequence, so startup continues.
     * Accept behaves as in the other sheet: it opens a non-blank link, then finishes.
     */
    override fun showRequiredUpdate(updateApp: UpdateApp) {
        val dialog = ActionBottomSheetDialog.create(
            R.drawable.ic_alert,
            updateApp.title,
            updateApp.description,
            updateApp.accept,
            updateApp.cancel
        ).apply {
            setOnAccept {
                if (!updateApp.link.isNullOrBlank())
                    navigator.openUrl(requireContext(), updateApp.link)
                finish()
            }
            setOnCancel { presenter.loadAll() }
            isCancelable = false
        }
        imageSplash.setGone()
        dialog.show(supportFragmentManager, "")
    }
}
