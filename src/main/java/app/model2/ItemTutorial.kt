/*
 * Tutorial item with an image, a background and a deeplink, whose three predicates decide how the
 * link opens.
 */
package app.model2

import app.util.ui.isHttpUrl
import java.io.Serializable

data class ItemTutorial(
    var image: String,
    var deeplink: String,
    private val id: Int,
    private val externalBrowser: Boolean,
    val background: String
) : DataModel(), Serializable {

    /**
     * The three predicates never overlap, and an empty deeplink makes all three false.
     */
    fun isNativeLink() = !deeplink.isNullOrEmpty() && !deeplink.isHttpUrl()

    /**
     * An HTTP link opens externally only when externalBrowser is true, otherwise in-app.
     */
    fun isExternalBrowserLink() = !deeplink.isNullOrEmpty() && deeplink.isHttpUrl() && externalBrowser

    fun isInAppLink() = !deeplink.isNullOrEmpty() && deeplink.isHttpUrl() && !externalBrowser

}
