package app.model2

/**
 * Promotions for list
 */
data class Promotions(
    val group: String?,
    val promotions: List<Promotion>
)
