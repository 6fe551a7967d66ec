/*
 * Carries the promotion to the detail screen through an Intent extra, either as a numeric id or as
 * the full promotion.
 */
package com.dalretix.casaametller.presentation.promotions.detail

import java.io.Serializable

sealed class PromotionDetailBundle : Serializable {
    data class Id(val id: Long) : PromotionDetailBundle()
    data class Promotion(val promotion: app.model2.Promotion) : PromotionDetailBundle()
}
