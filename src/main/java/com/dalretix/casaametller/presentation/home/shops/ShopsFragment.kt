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
    override fun onShopClicked(shop: Shop) {
        presenter.onShopSelected(this, shop)
    }
    // endregion

    // region Abstract config
    override fun setupToolbar(toolbar: Toolbar) {
        // The toolbar is hidden even though showsBackButton reports true.
        toolbar.visibility = View.GONE
    }

    override fun showsBackButton() =
        true

    override fun hasBottomNav() =
        false

    override val trackingEvent: PageVisit get() =
        PageVisit("shops_list", "shops")
    // endregion

    // region Abstract presenter creation
    override fun createPresenter(): ShopsView =
        this
    // endregion

    // region Lifecycle
    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
}
