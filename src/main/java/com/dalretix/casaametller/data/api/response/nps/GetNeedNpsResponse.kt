/*
 * Moshi-mapped response body holding one required boolean, read from the showSurvey key.
 */
package com.dalretix.casaametller.data.api.response.nps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNeedNpsResponse(@field:Json(name = "showSurvey") val showSurvey: Boolean)
