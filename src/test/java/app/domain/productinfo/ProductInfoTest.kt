/*
 * Exercises saved products and product opinions on the seeded backend after login; each interactor
 * takes its input through a setter before fetch makes the call.
 */
package app.domain.productinfo

import app.data.remote.BackendTest
import app.data.remote.ProductOpinionRepository
import app.data.remote.ProductRepository
import app.model2.AddProductInfoRequest2
import app.model2.UpdateProductInfo
import app.usecase2.CurrentLanguageUseCase
import app.usecase2.SubmitOpinionUseCase
import backend.BackendServer
import com.dalretix.casaametller.domain.model.ProductOpinion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductInfoTest : BackendTest() {

    @Test
    fun `a scanned product is added, renamed and deleted`() = runBlocking {
        login()
        val products = ProductRepository(api)
        // The product is named by a URL on the backend's own host: the API base URL is cut before
        // "/movil" and a product path is appended.
        val url = System.getProperty(BackendServer.BASE_URL_PROPERTY)!!.substringBefore("/movil") + "/producte/2900100000031"
        val added = AddProductInfoInteractor(products).apply { setParams(AddProductInfoRequest2(url)) }.fetch().right
        assertEquals("Formatge de cabra", added.name)
        // The new product is listed first, ahead of the seeded one with id 1.
        assertEquals(listOf(added.id, 1), GetProductsInfoInteractor(products).fetch().right.map { it.id })
        val renamed = UpdateProductInfoInteractor(products).apply { execute(UpdateProductInfo(added.id, "Formatge")) }.fetch().right
        assertEquals("Formatge", renamed.name)
        // After the delete, only the seeded product is left.
        assertEquals("OK", DeleteProductInfoInteractor(products).apply { execute(added.id) }.fetch().right)
        assertEquals(listOf(1), GetProductsInfoInteractor(products).fetch().right.map { it.id })
    }

    @Test
    fun `products to rate are listed and a rating removes one`() = runBlocking {
        login()
        val opinions = ProductOpinionRepository(api)
        val toRate = CurrentLanguageUseCase(opinions).apply { setCurrentLang("ca") }.fetch().right
        assertEquals(listOf("Formatge de cabra", "Suc de taronja"), toRate.map { it.nameProduct })
        // A score of 8 is sent for the first product, with its id passed as a string; the list
        // then shrinks from 2 to 1.
        val sent = SubmitOpinionUseCase(opinions).apply { update(ProductOpinion(8, "Molt bo"), toRate[0].id.toString()) }.fetch().right
        assertEquals("OK", sent.status)
        assertEquals(1, CurrentLanguageUseCase(opinions).apply { setCurrentLang("ca") }.fetch().right.size)
    }
}
