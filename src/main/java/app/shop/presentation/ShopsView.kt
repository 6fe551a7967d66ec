/*
 * Screen contract for the shops map and list: loading indicators, markers, map centering, the shop
 * list, empty and filter states, and the no-location message.
 */
package app.shop.presentation

import app.model2.Shop
import app.ui.BaseView

interface ShopsView : BaseView {

    fun showLoading()
    fun showRefreshing()
    fun centerMap(latitude: Double, longitude: Double)
    fun addShopMarkers(shops: List<Shop>)
    fun clearMarkers()
    fun showUserName(userName: String)
    fun showMapLoading()
    fun hideMapLoading()
    fun hideFilterButton()
    fun showEmptyMessage()
    fun hideEmptyMessage()
    fun clearShopList()
    fun showShopList(shops: List<Shop>)
    fun closeFilterMenu()
    fun hideNoShops()
    fun showFilterChanged()
    fun showShopsOnMap(shops: List<Shop>)
    fun showNoLocationAccess()
}
