/*
 * Serializable launch argument for the coupon detail screen, holding either a full coupon or its
 * id.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail

import java.io.Serializable

sealed class CouponDetailBundle : Serializable {
    data class Coupon(val coupon: app.model2.Coupon) : CouponDetailBundle()
    data class Id(val id: Long) : CouponDetailBundle()
}
