/*
 * Copies reward fields across unchanged; only a missing name becomes empty text.
 */
package app.mapper

import app.model2.Reward
import com.dalretix.casaametller.data.api.response.steps.RewardApiModel

fun RewardApiModel.toReward(): Reward {
    return Reward(
        id, image, name ?: "", description, steps
    )
}
