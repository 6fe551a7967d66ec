/*
 * Shows tutorial items in a RecyclerView with a single view type and binds each one to a
 * TutorialViewHolder. A click sends the item at that position to the callback.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.ItemTutorial
import com.dalretix.casaametller.R

class TutorialAdapter(
  private val list: List<ItemTutorial>,
  private val onClickTutorial: (ItemTutorial) -> Unit
) : RecyclerView.Adapter<TutorialViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return TutorialViewHolder(view)
  }

  override fun getItemCount(): Int {
    return list.size
  }

  /** The layout resource doubles as the view type inflated in onCreateViewHolder. */
  override fun getItemViewType(position: Int): Int {
    return R.layout.item_tutorial
  }

  override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
    holder.bind(list[position])
    // The click reports the item for the position passed at bind time.
    holder.setOnClickAction { onClickTutorial(list[position]) }
  }
}
