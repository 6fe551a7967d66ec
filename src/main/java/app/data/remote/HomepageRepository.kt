/*
 * Loads homepage content for a device by calling ApiService.getHomepage and mapping the
 * GetHomepageResponse to a Homepage domain model. The result is returned as Either<ErrorKind,
 * Homepage>.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.model2.Homepage
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import app.repository.TokenRepository
import com.dalretix.casaametller.data.api.response.homepage.GetHomepageResponse

/**
 * Holds no state. Each getHomepage call sends the given deviceToken together with the fixed os
 * value "android".
 */
class HomepageRepository(
    private val apiService: ApiService
) : TokenRepository {

    /**
     * Retrieve Home information.
     *
     * @return Home information
     */
    override fun getHomepage(deviceToken: String): Either<ErrorKind, Homepage> =
        apiService.getHomepage(deviceToken = deviceToken, os = "android").executeAndTransform(HomepageMapper)

    // Mappers
    private object HomepageMapper : (GetHomepageResponse) -> Homepage {
        override fun invoke(response: GetHomepageResponse): Homepage =
            response.toDomain()
    }
}
