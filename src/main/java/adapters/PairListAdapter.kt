package adapters

import android.view.View
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseListAdapter
import app.ui.ItemBinder
import com.dalretix.casaametller.R
import java.text.DateFormatSymbols

/**
 * Rows of two texts (item_schedule): a label from the pair's first value and its second value.
 */
abstract class PairListAdapter<T : Pair<*, *>>(list: List<T>) : BaseListAdapter<T>(list) {

    abstract fun getLayoutForItem(position: Int, obj: T): Int

    override fun getViewType(position: Int, item: T): Int = getLayoutForItem(position, item)

    object ViewHolderFactory {

        fun createViewHolder(view: View): RecyclerView.ViewHolder = PairViewHolder(view)
    }

    class PairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<Pair<*, *>> {

        override fun bind(data: Pair<*, *>) {
            itemView.findViewById<TextView>(R.id.textScheduleDay).text = label(data.first)
            itemView.findViewById<TextView>(R.id.textScheduleHours).text = data.second?.toString().orEmpty()
        }

        /**
         * A day number (1 Monday to 7 Sunday) gives the weekday's name in the screen's language;
         * a (start, end) pair of dates gives "start - end", or the start alone when both are the
         * same or there is no end.
         */
        private fun label(first: Any?): String = when (first) {
            is Int -> if (first in 1..7) {
                DateFormatSymbols(ConfigurationCompat.getLocales(itemView.resources.configuration)[0])
                    .weekdays[first % 7 + 1].replaceFirstChar { it.uppercase() }
            } else first.toString()
            is Pair<*, *> -> listOfNotNull(first.first, first.second).map { it.toString() }
                .filter { it.isNotEmpty() }.distinct().joinToString(" - ")
            else -> first?.toString().orEmpty()
        }
    }
}
