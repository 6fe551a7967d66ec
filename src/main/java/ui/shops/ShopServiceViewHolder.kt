/*
 * Holder for one service row: binding a string loads it as a thumbnail into the view with
 * ViewIds.imageService.
 */
package ui.shops

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.loadImage

class ShopServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<String> {

    override fun bind(data: String) {
        // The view is looked up on each bind rather than cached in a field.
        itemView.findViewById<AppCompatImageView>(ViewIds.imageService).loadImage(data, ImageSize.THUMB)
    }
}
