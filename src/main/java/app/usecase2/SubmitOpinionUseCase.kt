package app.usecase2

import app.base.Interactor
import app.repository.Repository
import com.dalretix.casaametller.domain.model.ProductOpinion

class SubmitOpinionUseCase(private val repository: Repository) : Interactor() {

    /**
     * update must run before fetch. Until then, reading either lateinit field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var opinion: ProductOpinion
    lateinit var id: String

    override suspend fun fetch(): Any = repository.submitOpinion(opinion,id)

    fun update(opinion: ProductOpinion, id: String) {
        this.opinion = opinion
        this.id = id
    }
}
