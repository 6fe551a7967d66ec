/*
 * Loads images into an ImageView with Glide. Remote URLs first go through formatImageUrl, which
 * fills the configured transcoder template with the screen width, relative size and density.
 * Resource loaders skip that step. The rounded variants center-crop the image and round its
 * corners by 15 pixels.
 */
package app.util.ui

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.ConfigStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun ImageView.loadImage(url: String?, relative: ImageSize) {
    // When the URL is null, nothing is loaded and the view keeps its current image.
    url?.let {
        Glide.with(context)
            .load(formatImageUrl(context, it, relative.size))
            .into(this)
    }
}

fun ImageView.loadRoundedImage(
    url: String?, @DrawableRes placeholder: Int, relative: ImageSize
) {
    // A null URL sets the placeholder at once, and the Glide request below still runs with a null
    // model.
    if (url == null) {
        this.setImageResource(placeholder)
    }

    Glide.with(context)
        .load(formatImageUrl(context, url, relative.size))
        .transform(CenterCrop(), RoundedCorners(15))
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

fun ImageView.loadRoundedResourceImage(@DrawableRes placeholder: Int) {
    Glide.with(context)
        .load(placeholder)
        .transform(CenterCrop(), RoundedCorners(15))
        .into(this)
}

fun ImageView.loadImageWithPlaceholder(
    url: String?, @DrawableRes placeholder: Int, relative: ImageSize
) {
    if (url == null) {
        this.setImageResource(placeholder)
    }

    Glide.with(context)
        .load(formatImageUrl(context, url, relative.size))
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

fun ImageView.loadResourceImage(@DrawableRes placeholder: Int) {
    Glide.with(context)
        .load(placeholder)
        .into(this)
}

fun formatImageUrl(context: Context, urlImage: String?, imageRelativeWidth: Int): String? {
    if (urlImage == null) return null
    // The width is the full display width in pixels.
    val screenWidth = context.resources.displayMetrics.widthPixels
    // Density is always 1.0, so only the screen width and the relative size change the result.
    val pixelDensity = 1.0f
    // Fills the configured URL template with the screen width, relative width, density and original URL
    return try {
        // The screen width goes in as an Int and the other values as strings, so the template's
        // specifiers must accept these types.
        String.format(
            ConfigStore.instance.loadConfig(context).transcoderUrl, *listOf(
                screenWidth, imageRelativeWidth.toString(), pixelDensity.toString(), urlImage
            ).toTypedArray()
        )
    } catch (e: Exception) {
        // Any exception, whether from loading the config or from a format mismatch, falls back to
        // the original URL.
        urlImage
    }
}
