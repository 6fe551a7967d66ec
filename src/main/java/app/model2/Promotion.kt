package app.model2

import java.io.Serializable
import java.util.Date

/**
 * Promotions
 */
abstract class Promotion private constructor(
    var id: Int,
    var description: String,
    var price: Double?,
    var startDate: Date?,
    var endDate: Date?,
    var hasShop: Boolean
) : DataModel(), Serializable {
    /**
     * Promotion simplified
     */
    class PromotionNamed(
        val name: String = "",
        description: String = "",
        price: Double? = null,
        startDate: Date? = Date(),
        endDate: Date? = Date()
    ) : Promotion(0, description, price, startDate, endDate, false)

    /**
     * Promotion with all information
     */
    class PromotionDetailed(
        id: Int,
        var firstLine: String?,
        var secondLine: String?,
        var symbol: String?,
        description: String,
        price: Double?,
        startDate: Date?,
        endDate: Date?,
        shops: Boolean,
        var group: Boolean
    ) : Promotion(id, description, price, startDate, endDate, shops)
}
