package app.model2

import com.dalretix.casaametller.data.api.request.AddProductInfoRequest

/**
 * The URL read from a product's QR code.
 */
data class AddProductInfoRequest2(val url: String) : DataModel() {

    fun toRequest() = AddProductInfoRequest(url)
}
