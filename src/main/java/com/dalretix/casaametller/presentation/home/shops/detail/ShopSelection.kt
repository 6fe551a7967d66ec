package com.dalretix.casaametller.presentation.home.shops.detail

import java.io.Serializable

/**
 * Unionizes how a shop can be passed to the [ShopDetailActivity]
 */
sealed class ShopSelection: Serializable{
    /**
     * Every case must stay Serializable to travel as the "shop" intent extra.
     */
    data class Id(val id: String): ShopSelection()
    /**
     * The wrapped shop must also be Serializable.
     */
    data class Shop(val shop: app.model2.Shop): ShopSelection()


}
