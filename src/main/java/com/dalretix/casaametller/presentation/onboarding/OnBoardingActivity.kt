/*
 * Hosts the onboarding fragments in the fragmentOnBoarding container, starting with the location
 * permission screen. The tutorial list arrives as a TutorialBundle under the "tutorial" extra and
 * is given to the presenter before it is attached. When the shop screen calls continueOnBoarding,
 * the presenter opens the tutorial if the list has items, or home if it is empty. In both cases
 * this activity finishes.
 */
package com.dalretix.casaametller.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import app.model2.ItemTutorial
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.tutorial.TutorialBundle
import javax.inject.Inject

class OnBoardingActivity : Hilt_OnBoardingActivity(), OnBoardingView {

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_onboarding
    override fun getTrackingEvent() = null

    @Inject
    lateinit var presenter: OnBoardingPresenter

    companion object {

        fun createIntent(context: Context, bundle: TutorialBundle): Intent {
            val intent = Intent(context, OnBoardingActivity::class.java)
            intent.putExtra("tutorial", bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything calls checkTutorials, because the presenter's lateinit
        // list would otherwise be unset.
        presenter.tutorial = readTutorials()

        presenter.attachView(this)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addLocationFragment()
        }
    }

    override fun showTutorial(tutorials: List<ItemTutorial>) {
        navigator.openTutorial(this, TutorialBundle(tutorials))
        // Finishing removes onboarding from the back stack, so Back does not return to it after
        // either exit.
        finish()
    }

    override fun navigateToHome() {
        navigator.openHome(this)
        finish()
    }

    fun continueOnBoarding() {
        presenter.checkTutorials()
    }

    private fun readTutorials(): List<ItemTutorial> {
        // The key must match the "tutorial" extra put by createIntent, and the value must be a
        // TutorialBundle for the cast.
        return (intent?.getSerializableExtra("tutorial") as TutorialBundle).items as List<ItemTutorial>
    }

    private fun addLocationFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val callFragment = LocationPermissionFragment()
        transaction.add(R.id.fragmentOnBoarding, callFragment)
        transaction.commit()
    }
}
