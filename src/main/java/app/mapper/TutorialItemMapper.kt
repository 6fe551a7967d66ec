/*
 * Maps a tutorial item with defaults for missing fields: empty image and link, id 0,
 * externalBrowser false and background FFF.
 */
package app.mapper

import app.model2.ItemTutorial
import com.dalretix.casaametller.data.api.response.tutorial.ItemTutorialApiModel

fun ItemTutorialApiModel.toTutorialItem(): ItemTutorial {
    return ItemTutorial(
        image ?: "",
        deepLink ?: "",
        id ?: 0,
        externalBrowser ?: false,
        background ?: "FFF"
    )
}
