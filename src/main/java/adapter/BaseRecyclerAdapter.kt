/*
 * Provides a list adapter base in which each row's view type is the layout resource returned by
 * getLayoutRes. After BaseListAdapter's own binding, each bound row gets a tap listener that
 * passes its item to itemClick. SimpleViewHolder fills a reward row and is built through its
 * companion create.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.model2.Reward
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.loadImage
import com.dalretix.casaametller.R

/**
 * A list whose rows use the layout getLayoutRes gives; a tap on a row hands its item to itemClick.
 */
abstract class BaseRecyclerAdapter<T>(items: List<T>, private val itemClick: (T) -> Unit = {}) : BaseListAdapter<T>(items) {

    @LayoutRes
    abstract fun getLayoutRes(position: Int, obj: T): Int

    // Because the layout id is the view type, rows with different layouts never share a recycled
    // holder.
    override fun getViewType(position: Int, item: T) = getLayoutRes(position, item)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener captures the position at bind time and reads items when the tap happens;
        // with the default itemClick, a tap does nothing.
        holder.itemView.setOnClickListener { itemClick(items[position]) }
    }

    /**
     * A reward row: image, name and the steps it costs.
     */
    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<Reward> {
        override fun bind(data: Reward) {
            itemView.findViewById<ImageView>(R.id.imageReward).loadImage(data.image, ImageSize.THUMB)
            itemView.findViewById<TextView>(R.id.textName).text = data.name
            itemView.findViewById<TextView>(R.id.textSteps).text =
                itemView.context.getString(R.string.reward_stepsAvailable, data.steps.toString())
        }

        companion object {
            fun create(view: View): RecyclerView.ViewHolder = SimpleViewHolder(view)
        }
    }
}
