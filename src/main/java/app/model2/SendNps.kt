package app.model2

/**
 * Information of a sent NPS
 */
data class SendNps(
    val id: Int
) : DataModel()
