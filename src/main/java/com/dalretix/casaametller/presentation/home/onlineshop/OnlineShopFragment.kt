/*
 * Inflates the online purchase layout as this fragment's view. Both view lifecycle overrides only
 * defer to the base class, and the fragment reports no page visit for tracking.
 */
package com.dalretix.casaametller.presentation.home.onlineshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.PageVisit
import app.ui.BaseFragment
import com.dalretix.casaametller.R

class OnlineShopFragment: Hilt_OnlineShopFragment(){
    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_online_purchase, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returning null means no page visit is reported for this screen.
     */
    override val trackingEvent: PageVisit? get() {

        return null
    }

}
