/*
 * Sends one product opinion under an id through the repository and returns its status or an error.
 */
package app.usecase2

import app.base.Interactor
import app.model2.StatusOpinion
import app.repository.ProductOpinionRepository
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.domain.model.ProductOpinion

class SubmitOpinionUseCase(private val repository: ProductOpinionRepository) : Interactor<StatusOpinion>() {

    lateinit var opinion: ProductOpinion
    lateinit var id: String

    override suspend fun fetch(): Either<ErrorKind, StatusOpinion> = repository.sendProductOpinion(opinion,id)

    /**
     * Must run before fetch, because both lateinit fields otherwise throw on first read.
     */
    fun update(opinion: ProductOpinion, id: String) {
        this.opinion = opinion
        this.id = id
    }
}
