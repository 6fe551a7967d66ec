/*
 * Lists, adds, updates and deletes saved product pages. Add and update return the resulting
 * ProductInfo, delete returns a String, and every call reports failure as an ErrorKind.
 */
package app.repository

import app.model2.AddProductInfoRequest2
import app.model2.ProductInfo
import app.model2.UpdateProductInfo
import app.result.Either
import app.result.ErrorKind

/**
 * Product information pages saved from QR codes.
 */
interface ProductInfoRepository {
    fun getProducts(): Either<ErrorKind, List<ProductInfo>>
    fun deleteProduct(id: Int): Either<ErrorKind, String>
    fun updateProduct(updateProductInfo: UpdateProductInfo): Either<ErrorKind, ProductInfo>
    fun addProduct(addProductInfo: AddProductInfoRequest2): Either<ErrorKind, ProductInfo>
}
