/*
 * Shows news items on top of BaseListAdapter. A subclass returns each row's layout id, which also
 * serves as its view type, and every bound row sends taps to onClick. ViewHolders.Default fills
 * one News row.
 */
package com.dalretix.casaametller.presentation.news.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.News
import app.ui.BaseListAdapter
import app.ui.DateFormatter
import app.ui.ItemBinder
import app.util.ui.ImageSize
import app.util.ui.loadImageWithPlaceholder
import app.util.ui.toSpanned
import com.dalretix.casaametller.R

/**
 * News rows: the subclass picks each row's layout and holder; a tap hands the item to onClick.
 */
abstract class NewsAdapter<T>(
    list: List<T>,
    private val onClick: (T) -> Unit
) : BaseListAdapter<T>(list) {

    abstract fun getItemLayout(position: Int, obj: T): Int

    override fun getViewType(position: Int, item: T): Int = getItemLayout(position, item)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This is set again on each bind, so a recycled row's listener reports the item at the
        // position it was last bound to.
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }

    object ViewHolders {
        /** Image, date, title and the start of the HTML body as plain text. */
        class Default(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<News> {

            override fun bind(data: News) {
                // Loads the medium-size image, with placeholder_noticias as the placeholder.
                itemView.findViewById<ImageView>(R.id.imageNews)
                    .loadImageWithPlaceholder(data.image, R.drawable.placeholder_noticias, ImageSize.MEDIUM)
                // A new DateFormatter is built for each bind.
                itemView.findViewById<TextView>(R.id.textDate).text = DateFormatter().formatShortDate(data.date)
                itemView.findViewById<TextView>(R.id.textTitle).text = data.title
                itemView.findViewById<TextView>(R.id.textDescription).text = data.description.toSpanned()
            }

            companion object {
                /**
                 * Returns the concrete Default type rather than a plain ViewHolder.
                 */
                fun create(view: View) = Default(view)
            }
        }
    }
}
