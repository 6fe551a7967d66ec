/*
 * Shows the user's favourite shop (image, address, phone) or a no-favourite message, and opens a
 * shop search so the user can change it. The injected presenter is attached in onAttach, holds the
 * current favouriteShop and calls back into showFavouriteShop or hideFavouriteShop. A back-stack
 * listener, added in onViewCreated and removed in onDestroyView, reloads the shop whenever the
 * back stack changes, for example after returning from the search. The change action does nothing
 * until setShopIndex has stored an index other than -1.
 */
package com.dalretix.casaametller.presentation.common.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.PageVisit
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.model2.FavouriteShop
import app.ui.BaseFragment
import app.shop.presentation.FavouriteShopPresenter
import app.shop.presentation.FavouriteShopView
import app.shopsearch.ShopSearchFragment as ShopSelectionFragment
import app.util.ui.addFragment
import app.util.ui.addPhoneLinks
import app.util.ui.formatImageUrl
import app.util.ui.setGone
import app.util.ui.setInvisible
import app.util.ui.setVisible
import app.util.ui.styleLinksWithoutUnderline
import com.bumptech.glide.Glide
import com.dalretix.casaametller.R
import javax.inject.Inject
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FavouriteShopSelectorFragment : Hilt_FavouriteShopSelectorFragment(), FavouriteShopView{

    @Inject lateinit var presenter: FavouriteShopPresenter

    private lateinit var textNoFavShop: TextView
    private lateinit var layoutFavShop: ConstraintLayout
    private lateinit var textChangeShop: TextView
    private lateinit var imageShop: ImageView
    private lateinit var textAddress: TextView
    private lateinit var textPhone: TextView
    private lateinit var textDistance: TextView

    /**
     * -1 means no index was set, and clicks on the change label are ignored until one is.
     */
    private var shopIndex = -1

    /**
     * Kept in a field so that the same instance passed to addOnBackStackChangedListener can be
     * removed later.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onLoadRetry() }


    override val trackingEvent: PageVisit? get() {
        return null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_favourite_shop_selector, container, false)

        textChangeShop = view.findViewById(R.id.textChangeShop)
        textNoFavShop = view.findViewById(R.id.textNoFavShop)
        layoutFavShop = view.findViewById(R.id.layoutFavShop)
        imageShop = view.findViewById(R.id.imageShop)
        textAddress = view.findViewById(R.id.textAddress)
        textPhone = view.findViewById(R.id.textPhone)
        textDistance = view.findViewById(R.id.textDistance)

        return view
    }

    override fun onDestroyView() {
        // Removing the listener before the view is torn down stops back-stack changes from
        // triggering reloads that would write into views of a destroyed hierarchy.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is attached before onCreateView binds the views, so it must not call
        // showFavouriteShop or hideFavouriteShop before then.
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChangeShopClick()
        // Reload the favourite shop whenever the back stack changes
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }


    fun setShopIndex(index: Int) {
        shopIndex = index
    }


    private fun setupChangeShopClick() {
        textChangeShop.setOnClickListener { onChangeShopClick() }
    }

    private fun onChangeShopClick() {
        if (shopIndex != -1) {
            // The stored index is handed to addFragment along with the new search fragment.
            addFragment(this, ShopSelectionFragment(), shopIndex)
        }
    }

    /**
     * Returns whatever the presenter last loaded, or null when no shop is held.
     */
    fun getSelectedShop(): FavouriteShop? {
        return presenter.favouriteShop
    }

    private fun onLoadRetry() {
        presenter.loadFavouriteShop()
    }

    override fun showFavouriteShop(shop: FavouriteShop) {
        textChangeShop.setText(R.string.settings_favorite_shop_change)
        textNoFavShop.setInvisible()
        layoutFavShop.setVisible()
        // The placeholder is set directly for a shop without an image, and the Glide request below
        // uses the same drawable as its placeholder and error image.
        if(shop.image==null) imageShop.setImageResource(R.drawable.placeholder_tiendas)
        // Glide is bound to the application context, and the load is skipped while the fragment
        // has no activity.
        activity?.applicationContext?.let {
            Glide.with(it)
                .load(formatImageUrl(requireActivity().applicationContext, shop.image, 20))
                .transform(CenterCrop(), RoundedCorners(15))
                .placeholder(R.drawable.placeholder_tiendas)
                .error(R.drawable.placeholder_tiendas)
                .into(imageShop)
        }

        textAddress.text = shop.fullAddress
        textPhone.text = shop.phone
        textPhone.addPhoneLinks()
        textPhone.styleLinksWithoutUnderline()

        // Listeners are rebound on every call, so clicks always open the shop most recently shown.
        textAddress.setOnClickListener { onAddressClicked(shop) }
        imageShop.setOnClickListener { onImageClicked(shop) }

        // TODO Mostrar distancia
        textDistance.setGone()
    }

    override fun hideFavouriteShop() {
        // The shop panel is set to gone so that it gives up its space, while showFavouriteShop
        // only makes the message invisible, so the message keeps its space.
        textChangeShop.setText(R.string.settings_favoriteShop_select)
        textNoFavShop.setVisible()
        layoutFavShop.setGone()
    }

    private fun onAddressClicked(shop: FavouriteShop) {
        // The address and the image both lead to the same detail screen, chosen by shop id.
        navigator.openShopDetail(requireContext(), shop.id)
    }

    private fun onImageClicked(shop: FavouriteShop) {
        navigator.openShopDetail(requireContext(), shop.id)
    }
}
