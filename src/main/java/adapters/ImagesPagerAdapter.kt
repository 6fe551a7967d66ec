/*
 * Pager adapter that builds each page in code as an image view filling the page, cropped to fit,
 * and loads the url at that position into it at the large size.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ui.ImageSize
import app.util.ui.loadImage

/**
 * Pages of a ViewPager2, one full-size image for each url.
 */
class ImagesPagerAdapter(private val images: List<String>) : RecyclerView.Adapter<ImagesPagerAdapter.ImageViewHolder>() {

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(AppCompatImageView(parent.context).apply {
            // ViewPager2 requires its pages to match the parent in both directions and throws
            // otherwise.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.imageView.loadImage(images[position], ImageSize.LARGE)
    }
}
