/*
 * Binds a highlight row by loading its image from a URL, with a placeholder. The adapter sets its
 * click action through setOnClick.
 */
package app.ui.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.Homepage
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.loadImageWithPlaceholder
import com.dalretix.casaametller.R

class HighlightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<Homepage.Highlight> {

    override fun bind(data: Homepage.Highlight) {
        val image = itemView.findViewById<AppCompatImageView>(ViewIds.imageHighlight)

        // Sends the highlight's image URL, the highlight placeholder drawable and ImageSize.LARGE
        // to the shared image-loading helper.
        image.loadImageWithPlaceholder(
                url = data.image,
                placeholder = R.drawable.placeholder_destacados,
                relative = ImageSize.LARGE
        )
    }

    /**
     * Replaces any earlier click listener on the whole row.
     */
    fun setOnClick(function: (() -> Unit)) {
        itemView.setOnClickListener { function() }
    }
}
