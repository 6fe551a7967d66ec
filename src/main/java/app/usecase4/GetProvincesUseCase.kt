/*
 * Fetches the list of provinces from the user repository and returns that result unchanged.
 */
package app.usecase4

import app.base.Interactor
import app.model2.Province
import app.repository.UserRepository

class GetProvincesUseCase constructor(
    private val repository: UserRepository
) :
    Interactor<List<Province>>() {
    override suspend fun fetch() = repository.getProvinces()
}
