/*
 * Renders one tutorial item by tinting its background from the item's colour value and loading its
 * image with a placeholder, then attaches click handling to that image.
 */
package tutorial

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.model2.ItemTutorial
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.loadImageWithPlaceholder
import com.dalretix.casaametller.R

class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<ItemTutorial> {

  /** Item currently bound to this holder. */
  private var item: ItemTutorial? = null

  /** fem que el fons canvii i carreguem la imatge */
  override fun bind(data: ItemTutorial) {
    item = data
    itemView.findViewById<ConstraintLayout>(ViewIds.tutorialBackground)
      .setBackgroundColor(Color.parseColor("#${data.background}"))
    itemView.findViewById<AppCompatImageView>(ViewIds.imageTutorial).loadImageWithPlaceholder(
      data.image,
      R.drawable.placeholder_tutorial,
      ImageSize.LARGE
    )
  }

  /** especifiquem quina acció fer en clicar el botó */
  fun setOnClickAction(onClickFunction: () -> Unit) {
    // Replaces any earlier listener, so a recycled holder keeps only the latest action.
    return itemView.findViewById<AppCompatImageView>(ViewIds.imageTutorial).setOnClickListener { onClickFunction() }
  }


}
