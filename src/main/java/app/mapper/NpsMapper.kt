/*
 * Builds the send request from the SendNps id; no other field is sent.
 */
package app.mapper

import app.model2.SendNps
import com.dalretix.casaametller.data.api.request.SendNpsRequest

fun SendNps.toNpsRequest(): SendNpsRequest {
    return SendNpsRequest(id)
}
