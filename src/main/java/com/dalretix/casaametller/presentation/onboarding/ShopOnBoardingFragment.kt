/*
 * This is the last onboarding screen, with two buttons. Login shows the navigation and adds
 * LoginFragment on top in the same container. Skip goes through the presenter, which calls back
 * finishOnBoarding here, and that asks the hosting OnBoardingActivity to continue to the tutorial
 * or home.
 */
package com.dalretix.casaametller.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.ui.addFragment
import app.util.ui.setNavigationVisible
import app.base2.ViewIds
import login.LoginFragment
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class ShopOnBoardingFragment : Hilt_OnBoardingSlideFragment(), ShopOnBoardingView {

    override val trackingEvent = null

    @Inject
    lateinit var presenter: ShopOnBoardingPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onboarding_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching gives the presenter this view, which it calls back when skip is pressed.
        presenter.attachView(this)

        setupButtons()
    }

    private fun setupButtons() {
        requireView().findViewById<MaterialButton>(ViewIds.buttonLogin)
            .setOnClickListener {
                // Navigation is shown before the login screen is added in this container.
                requireActivity().setNavigationVisible()
                // Add is used rather than replace, so this fragment stays under the login screen
                // in the container.
                addFragment(this, LoginFragment(), R.id.fragmentOnBoarding)
            }


        requireView().findViewById<MaterialButton>(ViewIds.buttonSkip)
            .setOnClickListener {
                presenter.onContinueClicked()
            }
    }

    override fun finishOnBoarding() {
        // The activity is null once the fragment is detached, and the cast expects the host to be
        // OnBoardingActivity.
        if (activity != null) {
            (activity as OnBoardingActivity).continueOnBoarding()
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // The presenter's detach hook runs here, not in onDestroyView.
        presenter.onViewDetached()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewCache() {
    }

}
