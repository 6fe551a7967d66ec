package app.model2

/**
 * Promotions data transfer object
 */
data class PromotionInfo(
    val group: String,
    val promotion: Promotion,
    val shops: List<Shop>?
) : DataModel()
