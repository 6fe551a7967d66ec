/*
 * Base for adapters built from a caller's list, handing BaseListAdapter a mutable copy (via
 * toMutableList) and sharing one factory for service holders.
 */
package ui.shops

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseListAdapter

abstract class BaseServiceAdapter<T>(list: List<T>) : BaseListAdapter<T>(list.toMutableList()) {

    object ViewHolderFactory {

        /**
         * Every view passed in is wrapped as a ShopServiceViewHolder, whatever item or view type
         * it was created for.
         */
        fun createViewHolder(view: View): RecyclerView.ViewHolder = ShopServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
