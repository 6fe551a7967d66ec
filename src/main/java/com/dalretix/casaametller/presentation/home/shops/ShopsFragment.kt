package com.dalretix.casaametller.presentation.home.shops

import android.view.View
import androidx.appcompat.widget.Toolbar
import analytics.PageVisit
import app.model2.Shop
import app.ui.base.HiltBaseFragment
import app.shop.presentation.ShopsPresenter
import app.shop.presentation.ShopsView

class ShopsFragment: HiltBaseFragment<ShopsPresenter<ShopsView>, ShopsView>(), ShopsView {
    // region Abstract events
    override fun onShopSelected(shop: Shop) {
        navigator.openShopDetailForResult(this, shop)
    }
    // endregion

    // region Abstract config
    override fun setupToolbar(toolbar: Toolbar) {
        // The toolbar is hidden; the tab has no title bar.
        toolbar.visibility = View.GONE
    }

    override fun isSearchListMode() =
        true

    override fun hasShopsListHeader() =
        false

    override val trackingEvent: PageVisit get() =
        PageVisit("shops_list", "shops")
    // endregion

    // region Abstract presenter creation
    override fun createViewContract(): ShopsView =
        this
    // endregion

    // region Lifecycle
    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
}
