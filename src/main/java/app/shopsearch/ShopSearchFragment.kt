package app.shopsearch

import analytics.PageVisit
import androidx.appcompat.widget.Toolbar
import app.model2.Shop
import app.shop.presentation.ShopsView
import app.util.ui.showShopDialog
import com.dalretix.casaametller.R

/**
 * The shop picker that the favourite-shop card adds over Register and Settings (its back stack
 * entry is popped once a shop is saved, which makes the card reload): the shops map and list, a
 * tapped shop or marker asks for confirmation and is saved as the favourite.
 */
class ShopSearchFragment : Hilt_ShopSearchFragment() {

    override val trackingEvent: PageVisit? get() = null

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.setTitle(R.string.settings_favoriteShop_select)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onShopSelected(shop: Shop) {
        requireActivity().showShopDialog(shop) { presenter.saveFavourite(shop) { parentFragmentManager.popBackStack() } }
    }

    override fun isSearchListMode() = false

    override fun hasShopsListHeader() = true

    override fun createViewContract(): ShopsView = this
}
