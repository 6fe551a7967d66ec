/*
 * Declares the screen callbacks the shop detail presenter drives for photos, favourite state,
 * hours, schedules, contact and exit.
 */
package com.dalretix.casaametller.presentation.home.shops.detail

import app.model2.Shop
import app.ui.BaseView

interface ShopDetailView : BaseView {

    fun showPhotos(photos: List<String>)

    fun showPhotosPager()

    fun showDescription(description: String)

    fun showFavouriteIcon()

    fun hideFavouriteIcon()

    fun showShopEdit(shop: Shop)

    fun showLocation(shop: Shop)

    /**
     * The presenter passes an integer day as the first element of each pair.
     */
    fun showOpeningHours(openHours: List<Pair<Any, String?>>)

    fun showTags(tags: List<String>)

    fun hideTags()

    fun showSchedules(schedules: List<Pair<Pair<Any?, String?>, String?>>)

    fun openContact(contact: String)

    fun finish()

    fun showDiscardChanges()
}
