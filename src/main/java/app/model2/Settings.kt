package app.model2

/**
 * Model definition for entity settings
 */
data class Settings(
    /**
     * Language
     */
    val language: String? = null,
    /**
     * Receive paper tickets
     */
    val paperTickets: Boolean? = null,
    /**
     * Receive ticket by e-mail
     */
    val emailTickets: Boolean? = null,
    /**
     * Print coupons
     */
    val printCoupon: Boolean? = null,
    /**
     * Receive sms
     */
    val receiveSms: Boolean? = null,
    /**
     * Receive e-mails
     */
    val receiveEmail: Boolean? = null,
    /**
     * Receive push notifications
     */
    val receivePush: Boolean? = null
) : DataModel()
