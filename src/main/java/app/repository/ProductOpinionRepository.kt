package app.repository

import app.model2.ProductTaste
import app.model2.StatusOpinion
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.domain.model.ProductOpinion

/**
 * Products the member may rate, and the ratings sent.
 */
interface ProductOpinionRepository {
    fun getProductsToRate(currentLang: String): Either<ErrorKind, List<ProductTaste>>
    fun sendProductOpinion(opinion: ProductOpinion, id: String): Either<ErrorKind, StatusOpinion>
}
