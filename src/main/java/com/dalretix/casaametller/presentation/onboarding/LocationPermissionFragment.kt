/*
 * This is the first onboarding screen. Its button asks for fine location permission, and when the
 * result for request code 100 arrives, this fragment is replaced by the shop onboarding screen in
 * the fragmentOnBoarding container. The user's answer does not change where the flow goes.
 */
package com.dalretix.casaametller.presentation.onboarding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.PageVisit
import app.util.ui.replaceFragment
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.google.android.material.button.MaterialButton

class LocationPermissionFragment : Hilt_OnBoardingFragment() {

    override val trackingEvent = PageVisit("onboarding", "home")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onboarding_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(ViewIds.buttonAllowLocation)
            .setOnClickListener {
                // The request code 100 must match the check in onRequestPermissionsResult, or the
                // flow never moves on.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    100
                )
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // grantResults is not read, so both grant and deny lead to the shop screen.
        if (requestCode == 100) {
            showShopOnBoarding()
        }
    }

    private fun showShopOnBoarding() {
        // Replace is used rather than add, so the location screen leaves the container instead of
        // staying underneath.
        replaceFragment(this, ShopOnBoardingFragment(), R.id.fragmentOnBoarding)
    }

    override fun clearViewCache() {}

}
