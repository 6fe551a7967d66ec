package com.dalretix.casaametller.app.model

import androidx.annotation.DrawableRes

/**
 * One row of the More menu: what it opens, its icon and its title. The More menu's presenter
 * reads it under the name MenuOption.
 */
data class MoreOption(val type: Type, @DrawableRes val icon: Int, val title: String) {

    enum class Type {
        PROFILE, PURCHASES, COUPONS, PROMOTIONS, STEPS, TASTERS, LIST_PURCHASES, PRODUCTS_INFO,
        SETTINGS, FAQS, CONTACT
    }
}
