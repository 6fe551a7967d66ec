/*
 * Drives a map and list of nearby shops. Each load sets a location on the shared
 * GetNearbyShopsUseCase and runs it; the result goes to onGetShopsSuccess and is kept in shops,
 * which filterShops narrows in memory without a new request. The session use case runs on attach
 * to store userId, and on every start to show the zip code. The flags initialized, firstLoad and
 * refreshPending make start load only once and decide whether a resume closes the filter menu.
 */
package app.shop.presentation

import app.model2.Shop
import app.model2.UserSession
import app.search.ItemFilter
import app.sorting.sortByDistance
import app.ui.BasePresenter
import app.usecase3.GetNearbyShopsUseCase
import app.usecase4.GetSessionUseCase

abstract class ShopsPresenter<V : ShopsView>(
    private val getShopsInteractor: GetNearbyShopsUseCase,
    private val getUserSessionInteractor: GetSessionUseCase,
    private val shopsFilter: ItemFilter
) : BasePresenter<V>() {

    /**
     * Both stay null until setLocation runs; until then centerMap does nothing and
     * reloadNearLocation passes nulls, just as loadShops does.
     */
    private var lastLatitude: Double? = null
    private var lastLongitude: Double? = null

    /**
     * Makes start show loading and fetch shops only on its first call, while the session lookup
     * runs on every call.
     */
    private var initialized = false

    private var refreshPending = false

    /**
     * Set only by onUserSessionRetrieved; reading it before that callback runs throws
     * UninitializedPropertyAccessException. A null session or userId gives "".
     */
    lateinit var userId: String
        private set

    /**
     * The last loaded list; filterShops works from it, so filtering before any load yields an
     * empty result.
     */
    private var shops: List<Shop> = emptyList()

    private var firstLoad = true

    private fun onUserSessionRetrieved(userSession: UserSession?) {
        userId = userSession?.userId ?: ""
    }

    private fun onGetShopsSuccess(list: List<Shop>) {
        shops = list.toMutableList()
        displayShops(shops)

        // The list view gets the unfiltered result, while the map goes through displayShops.
        view.clearShopList()
        view.showShopList(list)
    }

    private fun centerMapOnUserSessionRetrieved(userSession: UserSession?) {
        // Shows the session's zip code through showUserName; nothing is shown when the session or
        // zipCode is null.
        userSession?.zipCode?.let {
            view.showUserName(it)
        }
    }

    private fun displayShops(list: List<Shop>) {
        list.sortByDistance()
        // Markers are cleared before adding, so repeated loads or filters replace markers rather
        // than stacking them.
        view.clearMarkers()
        view.addShopMarkers(list)
        view.showShopsOnMap(list)
    }

    // region Private Methods

    private fun centerMap() {
        if (lastLatitude != null && lastLongitude != null) {
            view.centerMap(lastLatitude!!, lastLongitude!!)
        }
    }

    private fun loadShops() {
        view.showMapLoading()
        // The location is set before every execute because one interactor instance serves all
        // three load paths; null, null asks without coordinates.
        getShopsInteractor.setLocation(null, null)
        execute(getShopsInteractor, ::onGetShopsSuccess)
    }

    private fun loadShopsNear(latitude: Double, longitude: Double) {
        view.showMapLoading()
        getShopsInteractor.setLocation(latitude, longitude)
        execute(getShopsInteractor, ::onGetShopsSuccess)
    }

    // endregion

    // region Public Methods

    fun reloadNearLocation() {
        view.showMapLoading()
        getShopsInteractor.setLocation(lastLatitude, lastLongitude)
        execute(getShopsInteractor, ::onGetShopsSuccess)
    }

    fun reloadShops() {
        loadShops()
    }

    fun setLocation(latitude: Double, longitude: Double) {
        // Stored first because centerMap reads these fields right after the load starts.
        lastLatitude = latitude
        lastLongitude = longitude

        loadShopsNear(latitude, longitude)
        centerMap()
    }

    fun recenterMap() {
        centerMap()
    }

    fun filterShops(filterText: String) {
        view.showMapLoading()
        // In-memory only: with 5 loaded shops and text matching none, the map is emptied and
        // showEmptyMessage is called.
        val list = shopsFilter.filter(shops, filterText)
        displayShops(list)
        if (list.isEmpty()) {
            view.showEmptyMessage()
        } else {
            view.hideEmptyMessage()
        }
    }

    fun start() {
        if (!initialized) {
            initialized = true
            view.showLoading()
            view.showRefreshing()
            loadShops()
        }

        // Every failure callback is an empty lambda, so a failed session lookup changes nothing on
        // screen.
        execute(
            interactor = getUserSessionInteractor,
            onSuccess = ::centerMapOnUserSessionRetrieved,
            onSuccessIgnoreResponse = {},
            onApiError = {},
            noConnection = {},
            genericError = {}
        )
    }

    fun markFilterChanged() {
        refreshPending = true
        view.showFilterChanged()
    }

    fun showFilterDialog() {
        view.showNoLocationAccess()
    }

    fun retryLoad() {
        view.showRefreshing()
        loadShops()
    }

    fun showContent() {
        view.hideFilterButton()
        view.hideNoShops()
        view.hideMapLoading()
    }

    fun openFilters() {
        view.closeFilterMenu()
    }

    fun onResumed() {
        // Closes the menu only on a later resume after markFilterChanged. On the first resume
        // firstLoad is still true, so nothing happens, and both flags are reset regardless.
        if (!firstLoad && refreshPending) {
            view.closeFilterMenu()
        }

        firstLoad = false
        refreshPending = false
    }

    // endregion

    // region OnEventListener

    override fun onViewAttached() {
        execute(getUserSessionInteractor, ::onUserSessionRetrieved)
    }

    // endregion

}
