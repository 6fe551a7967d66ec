package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.toNpsRequest
import app.model2.SendNps
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.nps.GetNeedNpsResponse
import com.dalretix.casaametller.data.api.response.nps.SendNpsResponse

/**
 * sendNps converts the domain SendNps with toNpsRequest before the call. getNeedNps takes no
 * arguments.
 */
class NpsRepository(
    private val apiService: ApiService
) : app.repository.NpsRepository {

    /**
     * Get Need Nps
     *
     */
    override fun getNeedNps(): Either<ErrorKind, Boolean> =
        apiService.getNeedNps().executeAndTransform(NeedNpsMapper)

    // Mappers
    private object NeedNpsMapper : (GetNeedNpsResponse) -> Boolean {
        // Only the showSurvey flag is taken from the response.
        override fun invoke(response: GetNeedNpsResponse): Boolean =
            response.showSurvey
    }

    // Mappers
    private object SendNpsMapper : (SendNpsResponse) -> String {
        /**
         * The result is the response's status field as a String, not a Boolean.
         */
        override fun invoke(response: SendNpsResponse): String =
            response.status
    }

    /**
     * Send Nps
     *
     */
    override fun sendNps(sendNps: SendNps): Either<ErrorKind, String> =
        apiService.sendNps(sendNps.toNpsRequest()).executeAndTransform(SendNpsMapper)
}
