/*
 * Carries a ProductInfo as a Serializable intent extra under KEY.
 */
package com.dalretix.casaametller.presentation.productinfo.detail

import app.model2.ProductInfo
import java.io.Serializable

class ProductInfoDetailBundle(
    val productInfo: ProductInfo
) : Serializable {
    companion object {
        const val KEY = "productInfo"
    }
}
