package app.usecase2

import app.base.Interactor
import app.repository.Repository

class CurrentLanguageUseCase(private val repository: Repository) : Interactor() {

    /**
     * setCurrentLang must run before fetch. Otherwise this lateinit read throws.
     */
    private lateinit var currentLang: String

    override suspend fun fetch(): Any = repository.getByLanguage(currentLang)

    fun setCurrentLang(currentLang: String) {
        this.currentLang = currentLang
    }
}
