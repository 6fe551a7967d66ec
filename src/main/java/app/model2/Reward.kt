package app.model2

import java.io.Serializable

/**
 * Information of a coupon reward
 */
data class Reward(
    val id: Int,
    val image: String,
    val name: String,
    val description: String,
    val steps: Int
) : DataModel(), Serializable
