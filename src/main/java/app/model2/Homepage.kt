package app.model2

import java.io.Serializable
import java.util.Date

/**
 * lastNew and saving may be null, while the three lists are never null but may be empty.
 */
data class Homepage(
    val coupons: List<Coupon>,
    val promotions: List<Promotion.PromotionDetailed>,
    val highlights: List<Highlight>,
    val lastNew: LatestNews?,
    val saving: Double?
) : DataModel() {

    data class Highlight(
        val image: String,
        val url: String,
        val deepLink: String
    )

    /**
     * Unlike Highlight, LatestNews implements Serializable, so every field it holds, including Date, must
     * stay serializable.
     */
    data class LatestNews(
        val title: String,
        val content: String,
        val imageUrl: String?,
        val url: String,
        val date: Date
    ) : Serializable

}
