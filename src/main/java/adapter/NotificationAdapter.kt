/*
 * Provides an inbox adapter base that keeps its own item list and asks the subclass for each row's
 * layout, which it inflates as the view type. It then asks the subclass for a holder for that
 * view. Binding casts every holder to ItemBinder and then sets a tap listener that sends the row's
 * item to onClick. updateItems swaps the list and redraws every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.NotificationItem
import app.ui.DateFormatter
import app.ui.ItemBinder
import app.util.ui.setInvisible
import app.util.ui.setVisible
import com.dalretix.casaametller.R

/**
 * Inbox rows: the subclass picks each row's layout and holder; a tap hands the item to onClick.
 */
abstract class NotificationAdapter<T>(
    private var items: List<T>,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getItemLayout(position: Int, item: T): Int

    abstract fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder?

    fun updateItems(list: List<T>) {
        items = list
        // The list is replaced wholesale, so without this call the RecyclerView keeps showing the
        // old count and rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = getItemLayout(position, items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that does not implement ItemBinder throws ClassCastException; the element type
        // T itself is not checked by the cast.
        @Suppress("UNCHECKED_CAST")
        (holder as ItemBinder<T>).bind(items[position])
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    object ViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder = NotificationViewHolder(view)
    }

    /** Date, title and message; the dot shows while the message is unread. */
    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemBinder<NotificationItem> {

        override fun bind(data: NotificationItem) {
            // A null date leaves the text null, so the TextView shows nothing.
            itemView.findViewById<TextView>(R.id.textDate).text =
                data.date?.let { DateFormatter().formatDateTime(it) }
            itemView.findViewById<TextView>(R.id.textTitle).text = data.title
            itemView.findViewById<TextView>(R.id.textMessage).text = data.message
            itemView.findViewById<View>(R.id.imageUnread).apply {
                if (data.isRead) setInvisible() else setVisible()
            }
        }
    }
}
