/*
 * Product id and name, readable only through the request they build.
 */
package app.model2

import com.dalretix.casaametller.data.api.request.UpdateProductInfoRequest

data class UpdateProductInfo(

    private var id: Int,


    private var name: String

) : DataModel() {

    /**
     * Passes id first, then name.
     */
    fun toRequest() = UpdateProductInfoRequest(id, name)

}
