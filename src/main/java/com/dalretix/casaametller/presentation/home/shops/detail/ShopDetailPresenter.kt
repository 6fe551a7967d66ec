/*
 * Loads a shop, either by id through GetShopUseCase or handed in through onShopChanged, and
 * doOnShopRetrieved pushes its photos, favourite icon, location, hours, schedules, tags, phones
 * and contact action to the view. The favourite value seen at load is kept as a baseline so
 * finishIfUnchanged can decide between closing and asking to discard. The user id comes from the
 * session request started on view attach, and both tracking events read it.
 */
package com.dalretix.casaametller.presentation.home.shops.detail

import analytics.Tracker
import app.model2.Shop
import app.model2.UserSession
import app.prefs.LocaleManager
import app.usecase4.GetSessionUseCase
import app.ui.BasePresenter
import app.usecase3.DeleteFavouriteShopUseCase
import app.usecase3.GetShopUseCase
import app.usecase3.SelectShopUseCase

class ShopDetailPresenter(
    private val saveFavouriteShopInteractor: SelectShopUseCase,
    private val deleteFavouriteShopInteractor: DeleteFavouriteShopUseCase,
    private val getShopInteractor: GetShopUseCase,
    private val getUserSessionInteractor: GetSessionUseCase,
    private val firebaseTracking: Tracker
) : BasePresenter<ShopDetailView>() {

    /**
     * Current shop; while it is null, saveFavourite and toggleFavourite do nothing.
     */
    private var shop: Shop? = null
    /**
     * Favourite flag captured when the shop is retrieved, not when setShop is called.
     */
    private var wasFavourite: Boolean = false
    /**
     * Upper bound on photos handed to the view.
     */
    private val maxVisibleImages = 8
    /**
     * Starts empty and is replaced only when a non-null session arrives, so events sent earlier
     * carry the empty value.
     */
    private var userId: String? = ""

    fun setShop(shop: Shop) {
        this.shop = shop
    }

    fun release() {

    }

    /**
     * The id is set on the interactor before execute, which delivers the result to
     * doOnShopRetrieved.
     */
    fun loadShop(id: String) {
        view.onViewReady()
        getShopInteractor.setShopId(id)
        execute(getShopInteractor, ::doOnShopRetrieved)
    }

    private fun onGetUserSessionSuccess(userSession: UserSession?) {
        userSession?.let { userId = it.userId }
    }

    /**
     * The success callback ignores the response and marks the local shop as favourite, which also
     * refreshes the icon.
     */
    fun saveFavourite() {
        shop?.let {
            trackSaveShopPopup(it)
            saveFavouriteShopInteractor.setShop(it)
            execute(saveFavouriteShopInteractor, onSuccessIgnoreResponse = ::onSuccessSetFavorite)
        }
    }

    private fun onSuccessDeleteFavorite() {
        shop?.isFavourite = false
        setFavouriteState(false)
    }

    private fun onSuccessSetFavorite() {
        shop?.isFavourite = true
        setFavouriteState(true)
    }

    private fun trackSaveShopPopup(shop: Shop) {
        // A null userId is sent as an empty string.
        firebaseTracking.trackEvent("popup_save_shop", mapOf("userID" to (userId ?: ""), "shop_ID" to shop.id))
    }

    fun trackShopPopup(shop: Shop) {
        val params = mapOf("screenName" to "popup_save_shop", "shop_ID" to shop.id, "userID" to userId)
        firebaseTracking.trackEvent("popup_shop", params)
    }

    override fun onViewAttached() {
        loadUserSession()
    }

    fun onShopChanged(shop: Shop) {
        view.onViewReady()
        doOnShopRetrieved(shop)
    }

    /**
     * Only removal runs here; when the shop is not yet a favourite, the edit screen opens instead
     * of saving.
     */
    fun toggleFavourite() {
        shop?.let {
            if (it.isFavourite) {
                execute(deleteFavouriteShopInteractor, onSuccessIgnoreResponse = ::onSuccessDeleteFavorite)
            } else {
                trackShopPopup(it)
                view.showShopEdit(it)
            }
        }
    }

    /**
     * With a null shop the comparison is null against a Boolean, so the discard prompt shows.
     * Example: loaded as favourite, then deleted, gives false versus true and shows the prompt.
     */
    fun finishIfUnchanged() {
        if (shop?.isFavourite == wasFavourite) {
            view.finish()
        } else {
            view.showDiscardChanges()
        }
    }

    /**
     * A null result still clears the stored shop and dismisses the dialog.
     */
    private fun doOnShopRetrieved(shop: Shop?) {
        this.shop = shop
        shop?.let { shop ->
            wasFavourite = shop.isFavourite

            updatePhotos(shop.images)
            setFavouriteState(shop.isFavourite)
            showShopLocation(shop)

            if (shop.openDays.isNotEmpty()) {
                updateOpeningHours(shop.openDays.map { pair -> Pair(pair.day, pair.range) })
            }
            // Schedules are only listed for shops without any contact link
            if (hasNoContactInfo(shop)) {
                if (shop.specificDays.isNotEmpty()) updateSchedules(shop.specificDays.map { pair ->
                    Pair(Pair(pair.date, pair.end_date), pair.openHours)
                })
            }

            updateTags(shop.services)

            // Phones joined one per line become the description text, so an empty phone list shows
            // nothing.
            updateDescription(shop.phones.joinToString("\n"))

            showContactActions(shop)
        }
        view.onDialogDismissed()
    }

    private fun updatePhotos(photos: List<String>) {
        // With 10 photos, only the first 8 are shown; the pager appears whenever there are at
        // least two.
        view.showPhotos(if (photos.size > maxVisibleImages) photos.subList(0, maxVisibleImages) else photos)
        if (photos.size > 1) {
            view.showPhotosPager()
        }
    }

    private fun setFavouriteState(isFavourite: Boolean) {
        if (isFavourite) {
            view.showFavouriteIcon()
        } else {
            view.hideFavouriteIcon()
        }
    }

    private fun showShopLocation(shop: Shop) {
        if (!shop.address.isNullOrEmpty()) {
            view.showLocation(shop)
        }
    }

    private fun updateOpeningHours(openHours: List<Pair<Int, String?>>) {
        if (openHours.isNotEmpty()) {
            view.showOpeningHours(openHours)
        }
    }

    private fun updateTags(tags: List<String>) {
        if (tags.isNotEmpty()) {
            view.showTags(tags)
        } else {
            view.hideTags()
        }
    }

    /**
     * True only when all four caption fields are null or empty.
     */
    private fun hasNoContactInfo(shop: Shop) = shop.aperturaES.isNullOrEmpty() && shop.aperturaCAT.isNullOrEmpty()
            && shop.reformaCAT.isNullOrEmpty() && shop.reformaES.isNullOrEmpty()

    private fun updateSchedules(
        schedules: List<Pair<Pair<String?, String?>, String?>>
    ) {
        if (schedules.isNotEmpty()) view.showSchedules(schedules)
    }

    private fun updateDescription(description: String) {
        if (description.isNotEmpty()) {
            view.showDescription(description)
        }
    }

    /**
     * The apertura captions take priority and reforma ones are used only when both apertura fields
     * are empty. LocaleManager picks the first lambda (ES field) or the second (CAT field), and a
     * null field on the chosen side opens nothing even if the other side is set.
     */
    private fun showContactActions(shop: Shop) {
        if (shop.aperturaES.isNullOrEmpty() && shop.aperturaCAT.isNullOrEmpty()) {
            if (!shop.reformaCAT.isNullOrEmpty() || !shop.reformaES.isNullOrEmpty()) {
                LocaleManager.onLanguage({
                    shop.reformaES?.let { shopCaption -> view.openContact(shopCaption) }
                }, {
                    shop.reformaCAT?.let { shopCaption -> view.openContact(shopCaption) }
                })
            }
        } else {
            LocaleManager.onLanguage({
                shop.aperturaES?.let { shopCaption -> view.openContact(shopCaption) }
            }, {
                shop.aperturaCAT?.let { shopCaption -> view.openContact(shopCaption) }
            })

        }
    }

    /**
     * The result is handled by onGetUserSessionSuccess, which only stores the user id.
     */
    private fun loadUserSession() {
        execute(getUserSessionInteractor, ::onGetUserSessionSuccess)
    }
}
