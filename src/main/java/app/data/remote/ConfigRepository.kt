/*
 * Fetches the app configuration from ApiService and converts the ConfigResponse into an AppConfig.
 * The result comes back as Either<ErrorKind, AppConfig>.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.model2.AppConfig
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.config.ConfigResponse

class ConfigRepository(
    private val apiService: ApiService
) : app.repository.TutorialRepository {

    /**
     * Retrieve config from api.
     *
     * @return The config
     */
    override fun getConfig(): Either<ErrorKind, AppConfig> =
        apiService.getConfig().executeAndTransform(ConfigMapper)

    /**
     * A stateless singleton that is passed to executeAndTransform as the function that turns the
     * response body into the domain config. The conversion itself is done by toAppConfig.
     */
    private object ConfigMapper : (ConfigResponse) -> AppConfig {
        override fun invoke(response: ConfigResponse): AppConfig =
            response.toAppConfig()
    }
}
