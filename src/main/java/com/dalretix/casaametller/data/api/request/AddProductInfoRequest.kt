/*
 * Carries one url for a product-info add request.
 */
package com.dalretix.casaametller.data.api.request

data class AddProductInfoRequest(val url: String)
